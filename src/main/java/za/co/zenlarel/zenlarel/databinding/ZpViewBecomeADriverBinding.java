/*
 * Holds typed references to the become-a-driver layout, a LinearLayout with one button. The root
 * LinearLayout doubles as containerBecomeADriver. inflate builds the layout and delegates to bind.
 * bind looks up the button by id and reuses the root for the container, so the only possible
 * missing-view error concerns the button.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_view_become_a_driver}
 * view.
 */
public final class ZpViewBecomeADriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBecomeADriver;

  /**
   * The same object as rootView, set from the root in bind rather than found among its children.
   */
  @NonNull
  public final LinearLayout containerBecomeADriver;

  private ZpViewBecomeADriverBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBecomeADriver, @NonNull LinearLayout containerBecomeADriver) {
    this.rootView = rootView;
    this.buttonBecomeADriver = buttonBecomeADriver;
    this.containerBecomeADriver = containerBecomeADriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewBecomeADriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout parameters are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewBecomeADriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root; attaching, when requested,
    // is done below.
    View root = inflater.inflate(R.layout.zp_view_become_a_driver, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewBecomeADriverBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // A missing button breaks out with id still holding button_become_a_driver. Past that point,
    // nothing else can fail by id.
    missingId: {
      id = R.id.button_become_a_driver;
      Button buttonBecomeADriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonBecomeADriver == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, so a root of another type throws
      // ClassCastException here.
      LinearLayout containerBecomeADriver = (LinearLayout) rootView;

      return new ZpViewBecomeADriverBinding((LinearLayout) rootView, buttonBecomeADriver,
          containerBecomeADriver);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
