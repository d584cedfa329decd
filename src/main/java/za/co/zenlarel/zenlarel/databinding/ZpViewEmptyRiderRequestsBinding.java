/*
 * Turns the zp_view_empty_rider_requests layout into a typed holder. Either inflate overload
 * builds the view tree and passes its root to bind, which finds the single required child by ID
 * and either returns a binding or throws. After that, getRoot and buttonDriveForTrip give fixed
 * references to the root LinearLayout and that child.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewEmptyRiderRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonDriveForTrip;

  private ZpViewEmptyRiderRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonDriveForTrip) {
    this.rootView = rootView;
    this.buttonDriveForTrip = buttonDriveForTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewEmptyRiderRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewEmptyRiderRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout parameters, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.zp_view_empty_rider_requests, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewEmptyRiderRequestsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.button_drive_for_trip;
      LinearLayout buttonDriveForTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriveForTrip == null) {
        break missingId;
      }

      return new ZpViewEmptyRiderRequestsBinding((LinearLayout) rootView, buttonDriveForTrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
