/*
 * Binds the zp_list_item_drivers layout, giving typed access to its root LinearLayout, a seat
 * icon, a profile image and TextViews for the seat count, its label and the driver name. Both
 * inflate overloads end in bind, which looks up the five children in order and builds the binding
 * only if all are present. On the first absent child it throws a NullPointerException naming that
 * resource, so callers never receive a binding with a null field.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemDriversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSeat;

  @NonNull
  public final ImageView imageProfile;

  /**
   * This binding sets no text on it; any seat count shown is written by code holding the binding.
   */
  @NonNull
  public final TextView textAvailableSeats;

  @NonNull
  public final TextView textAvailableSeatsLabel;

  @NonNull
  public final TextView textDriverName;

  private ZpListItemDriversBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSeat,
      @NonNull ImageView imageProfile, @NonNull TextView textAvailableSeats,
      @NonNull TextView textAvailableSeatsLabel, @NonNull TextView textDriverName) {
    this.rootView = rootView;
    this.iconSeat = iconSeat;
    this.imageProfile = imageProfile;
    this.textAvailableSeats = textAvailableSeats;
    this.textAvailableSeatsLabel = textAvailableSeatsLabel;
    this.textDriverName = textDriverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The root is added to it afterwards only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.zp_list_item_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemDriversBinding bind(@NonNull View rootView) {
    int id;
    // Order is icon_seat, image_profile, text_available_seats, text_available_seats_label,
    // text_driver_name. If both icon_seat and text_driver_name are missing, only icon_seat is
    // reported.
    missingId: {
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

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field is set, but the root must still be a
      // LinearLayout for this cast to succeed.
      return new ZpListItemDriversBinding((LinearLayout) rootView, iconSeat, imageProfile,
          textAvailableSeats, textAvailableSeatsLabel, textDriverName);
    }
    // E.g. "za.co.zenlarel.zenlarel:id/text_available_seats_label" when only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
