/*
 * Binds the zp_fragment_ct_vehicle layout, whose RelativeLayout root holds a vehicle pager, a seat
 * spinner, several labels and an included empty-vehicles view. bind resolves each id in order. For
 * the included view, it passes the found View to ZpViewEmptyVehiclesBinding.bind, so that part is
 * exposed as its own binding object rather than as a plain View. An instance exists only when
 * every lookup succeeded; the inflate overloads only create the tree and pass it to bind.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentCtVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * A nested binding, not a view. Its root is the view found under container_empty_vehicles, and
   * its own child views are reached through it.
   */
  @NonNull
  public final ZpViewEmptyVehiclesBinding containerEmptyVehicles;

  @NonNull
  public final LinearLayout containerVehicles;

  @NonNull
  public final AppCompatSpinner spinnerNumSeats;

  @NonNull
  public final TextView textNumSeats;

  @NonNull
  public final TextView textNumberPlate;

  @NonNull
  public final TextView textVehicleName;

  @NonNull
  public final ViewPager viewPagerVehicles;

  /**
   * Private; only bind calls this, after all lookups have succeeded.
   */
  private ZpFragmentCtVehicleBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNext,
      @NonNull ZpViewEmptyVehiclesBinding containerEmptyVehicles,
      @NonNull LinearLayout containerVehicles, @NonNull AppCompatSpinner spinnerNumSeats,
      @NonNull TextView textNumSeats, @NonNull TextView textNumberPlate,
      @NonNull TextView textVehicleName, @NonNull ViewPager viewPagerVehicles) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.containerEmptyVehicles = containerEmptyVehicles;
    this.containerVehicles = containerVehicles;
    this.spinnerNumSeats = spinnerNumSeats;
    this.textNumSeats = textNumSeats;
    this.textNumberPlate = textNumberPlate;
    this.textVehicleName = textVehicleName;
    this.viewPagerVehicles = viewPagerVehicles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentCtVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCtVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens below only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_fragment_ct_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCtVehicleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.container_empty_vehicles;
      // Typed as a plain View because it is only passed on to the nested binding.
      View containerEmptyVehicles = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyVehicles == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. An exception thrown inside
      // ZpViewEmptyVehiclesBinding.bind propagates from this call, not as the missing-id message
      // below.
      ZpViewEmptyVehiclesBinding binding_containerEmptyVehicles = ZpViewEmptyVehiclesBinding.bind(containerEmptyVehicles);

      id = R.id.container_vehicles;
      LinearLayout containerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (containerVehicles == null) {
        break missingId;
      }

      id = R.id.spinner_num_seats;
      AppCompatSpinner spinnerNumSeats = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNumSeats == null) {
        break missingId;
      }

      id = R.id.text_num_seats;
      TextView textNumSeats = ViewBindings.findChildViewById(rootView, id);
      if (textNumSeats == null) {
        break missingId;
      }

      id = R.id.text_number_plate;
      TextView textNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (textNumberPlate == null) {
        break missingId;
      }

      id = R.id.text_vehicle_name;
      TextView textVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleName == null) {
        break missingId;
      }

      id = R.id.view_pager_vehicles;
      ViewPager viewPagerVehicles = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVehicles == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise throws ClassCastException.
      return new ZpFragmentCtVehicleBinding((RelativeLayout) rootView, buttonNext,
          binding_containerEmptyVehicles, containerVehicles, spinnerNumSeats, textNumSeats,
          textNumberPlate, textVehicleName, viewPagerVehicles);
    }
    // Example: if spinner_num_seats is missing, id holds R.id.spinner_num_seats. The nested
    // binding has already been built and is discarded, and the message names spinner_num_seats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
