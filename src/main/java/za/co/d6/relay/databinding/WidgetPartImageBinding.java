/*
 * View binding for an image part of a widget. `inflate` creates the layout and `bind` finds the
 * thumbnail image by id. The `CoordinatorLayout` root is exposed both as the root and as
 * `container`. If the thumbnail is absent, `bind` throws with that id's name.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class WidgetPartImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * `bind` sets this to the same object as `rootView`, not to a child found by lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView imageThumb;

  private WidgetPartImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ImageView imageThumb) {
    this.rootView = rootView;
    this.container = container;
    this.imageThumb = imageThumb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPartImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that attaching stays under the caller's control;
    // `parent` must be non-null when `attachToParent` is true.
    View root = inflater.inflate(R.layout.widget_part_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPartImageBinding bind(@NonNull View rootView) {
    // Only one lookup can fail here, so `id` is assigned once, before the thumbnail check.
    int id;
    missingId: {
      // The root is cast directly with no lookup, so this step can fail only with
      // `ClassCastException`, never with the missing-view exception.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = com.d6.aeecommunicator.R.id.image_thumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.image_thumb);
      if (imageThumb == null) {
        break missingId;
      }

      // Root and container are the same view passed twice.
      return new WidgetPartImageBinding((CoordinatorLayout) rootView, container, imageThumb);
    }
    // `getResourceName` gives the readable name of the thumbnail id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
