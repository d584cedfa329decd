/*
 * Binds the create-event footer layout, a LinearLayout holding one required Button,
 * button_create_event. inflate builds the tree first and then calls bind. bind finds the button by
 * id and returns the binding, or throws a NullPointerException naming the id if it is absent.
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

public final class ZpFooterCreateEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain Button reference; the binding sets no listener, so click handling is left to the caller.
   */
  @NonNull
  public final Button buttonCreateEvent;

  private ZpFooterCreateEventBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCreateEvent) {
    this.rootView = rootView;
    this.buttonCreateEvent = buttonCreateEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFooterCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFooterCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_footer_create_event, parent, false);
    // parent must be non-null on this path because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFooterCreateEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_create_event;
      Button buttonCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateEvent == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is handed a view of another
      // type.
      return new ZpFooterCreateEventBinding((LinearLayout) rootView, buttonCreateEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
