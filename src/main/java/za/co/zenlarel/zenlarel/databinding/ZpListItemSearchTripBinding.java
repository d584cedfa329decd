/*
 * Binds the zp_list_item_search_trip layout, which has a CardView root and ten required children:
 * one LinearLayout, two ImageViews and seven TextViews. Callers inflate it through either inflate
 * overload or pass an existing root to bind. inflate always delegates to bind, so both routes
 * apply the same checks. bind resolves each child by id in field order and creates the binding
 * only after all ten are found, so no field of a returned object is null.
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

public final class ZpListItemSearchTripBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot with its concrete type so callers need not cast from View.
   */
  private final CardView rootView;

  public final LinearLayout containerDirection;

  public final ImageView iconSeat;

  public final ImageView imageProfile;

  public final TextView textAddress;

  /**
   * textAvailableSeats and textAvailableSeatsLabel are two distinct views, found under
   * text_available_seats and text_available_seats_label, and bind requires both.
   */
  public final TextView textAvailableSeats;

  public final TextView textAvailableSeatsLabel;

  public final TextView textDate;

  public final TextView textDirection;

  public final TextView textDriverName;

  public final TextView textName;

  private ZpListItemSearchTripBinding(CardView rootView, LinearLayout containerDirection,
      ImageView iconSeat, ImageView imageProfile, TextView textAddress, TextView textAvailableSeats,
      TextView textAvailableSeatsLabel, TextView textDate, TextView textDirection,
      TextView textDriverName, TextView textName) {
    this.rootView = rootView;
    this.containerDirection = containerDirection;
    this.iconSeat = iconSeat;
    this.imageProfile = imageProfile;
    this.textAddress = textAddress;
    this.textAvailableSeats = textAvailableSeats;
    this.textAvailableSeatsLabel = textAvailableSeatsLabel;
    this.textDate = textDate;
    this.textDirection = textDirection;
    this.textDriverName = textDriverName;
    this.textName = textName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZpListItemSearchTripBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ZpListItemSearchTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root itself. When attachToParent
    // is true, the root is added to parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.zp_list_item_search_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemSearchTripBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still names
    // the view that failed. If text_date and text_name are both missing, text_date is reported
    // because it is checked first.
    missingId: {
      id = R.id.container_direction;
      LinearLayout containerDirection = ViewBindings.findChildViewById(rootView, id);
      if (containerDirection == null) {
        break missingId;
      }

      id = R.id.icon_seat;
      ImageView iconSeat = ViewBindings.findChildViewById(rootView, id);
      if (iconSeat == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_available_seats;
      TextView textAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableSeats == null) {
        break missingId;
      }

      id = R.id.text_available_seats_label;
      TextView textAvailableSeatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableSeatsLabel == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ZpListItemSearchTripBinding((CardView) rootView, containerDirection, iconSeat,
          imageProfile, textAddress, textAvailableSeats, textAvailableSeatsLabel, textDate,
          textDirection, textDriverName, textName);
    }
    // Converts the remaining id to a resource name for the message. On success bind has already
    // returned, so this line runs only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
