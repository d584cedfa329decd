/*
 * Binds the views of the zp_list_item_driving_trips layout to typed fields, so callers reach its
 * nine child views without looking each one up. Callers either inflate the layout through one of
 * the two inflate methods or hand an already inflated root to bind. Both paths end in bind, which
 * resolves every child by id and only then builds the object through the private constructor. A
 * binding therefore exists only when all nine children were found and the root is a CardView;
 * otherwise bind throws instead of returning a half-filled object.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemDrivingTripsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * CardView so callers need no cast.
   */
  private final CardView rootView;

  /**
   * Each public view field is final and is set once from a non-null lookup result in bind, so code
   * using a returned binding can read them without null checks.
   */
  public final LinearLayout containerPending;

  public final ImageView imageVehicle;

  public final TextView textBookedSeats;

  public final TextView textDirection;

  public final TextView textName;

  public final TextView textPending;

  public final TextView textStatus;

  public final TextView textTripDate;

  public final TextView textVehicleName;

  private ZpListItemDrivingTripsBinding(CardView rootView, LinearLayout containerPending,
      ImageView imageVehicle, TextView textBookedSeats, TextView textDirection, TextView textName,
      TextView textPending, TextView textStatus, TextView textTripDate, TextView textVehicleName) {
    this.rootView = rootView;
    this.containerPending = containerPending;
    this.imageVehicle = imageVehicle;
    this.textBookedSeats = textBookedSeats;
    this.textDirection = textDirection;
    this.textName = textName;
    this.textPending = textPending;
    this.textStatus = textStatus;
    this.textTripDate = textTripDate;
    this.textVehicleName = textVehicleName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZpListItemDrivingTripsBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ZpListItemDrivingTripsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. The parent, when given, still supplies layout parameters, and attaching is done
    // by hand below. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.zp_list_item_driving_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemDrivingTripsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_pending;
      LinearLayout containerPending = ViewBindings.findChildViewById(rootView, id);
      if (containerPending == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      ImageView imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
        break missingId;
      }

      id = R.id.text_booked_seats;
      TextView textBookedSeats = ViewBindings.findChildViewById(rootView, id);
      if (textBookedSeats == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_pending;
      TextView textPending = ViewBindings.findChildViewById(rootView, id);
      if (textPending == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_trip_date;
      TextView textTripDate = ViewBindings.findChildViewById(rootView, id);
      if (textTripDate == null) {
        break missingId;
      }

      id = R.id.text_vehicle_name;
      TextView textVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleName == null) {
        break missingId;
      }

      return new ZpListItemDrivingTripsBinding((CardView) rootView, containerPending, imageVehicle,
          textBookedSeats, textDirection, textName, textPending, textStatus, textTripDate,
          textVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example
    // za.co.zenlarel.zenlarel:id/container_pending.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
