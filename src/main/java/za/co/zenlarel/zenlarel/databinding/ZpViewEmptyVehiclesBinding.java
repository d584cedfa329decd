/*
 * Provides typed access to the zp_view_empty_vehicles layout, whose root is a LinearLayout holding
 * a TextView with ID button_manage_vehicles. Both inflate overloads end in bind, which resolves
 * that child and stores it with the root. If the child is absent, no binding is made and bind
 * throws instead.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpViewEmptyVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonManageVehicles;

  private ZpViewEmptyVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonManageVehicles) {
    this.rootView = rootView;
    this.buttonManageVehicles = buttonManageVehicles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewEmptyVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewEmptyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; only a true attachToParent adds it to parent, which then must
    // not be null.
    View root = inflater.inflate(R.layout.zp_view_empty_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewEmptyVehiclesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path after it, which
    // turns id back into a resource name.
    missingId: {
      id = R.id.button_manage_vehicles;
      TextView buttonManageVehicles = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageVehicles == null) {
        break missingId;
      }

      return new ZpViewEmptyVehiclesBinding((LinearLayout) rootView, buttonManageVehicles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
