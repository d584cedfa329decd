/*
 * View binding for a single-file widget part. `inflate` builds the layout and `bind` finds the
 * file type image by id, wrapping it with the `LinearLayout` root. If the image is absent, `bind`
 * throws with that id's name.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class WidgetPartSingleFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image is typed as `AppCompatImageView`, so the view with this id in the layout must be of
   * that type or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView imageFileType;

  private WidgetPartSingleFileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageFileType) {
    this.rootView = rootView;
    this.imageFileType = imageFileType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPartSingleFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPartSingleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to `parent` only when asked; `parent` must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.widget_part_single_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPartSingleFileBinding bind(@NonNull View rootView) {
    // With a single lookup, `id` is set once and is the id reported if the lookup fails.
    int id;
    missingId: {
      id = com.d6.aeecommunicator.R.id.image_file_type;
      AppCompatImageView imageFileType = ViewBindings.findChildViewById(rootView,
          com.d6.aeecommunicator.R.id.image_file_type);
      if (imageFileType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a `LinearLayout`, or it throws
      // `ClassCastException`.
      return new WidgetPartSingleFileBinding((LinearLayout) rootView, imageFileType);
    }
    // Reached only when the image lookup returned null; `getResourceName` gives the readable form
    // of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
