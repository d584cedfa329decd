/*
 * Binds the zp_list_item_booked_trips layout, whose root is a CardView, to seven typed child
 * views: a profile ImageView, a StaticRecyclerView for allocations and five TextViews. inflate
 * builds the tree and passes it to bind, which looks the children up one by one in a fixed order.
 * The binding is constructed only once all seven are found, so every public field is non-null on
 * any instance. A tree missing a child instead yields a NullPointerException naming the first
 * absent ID.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.StaticRecyclerView;

public final class ZpListItemBookedTripsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageProfile;

  /**
   * Only the reference is held here; this binding sets no adapter or data on it.
   */
  @NonNull
  public final StaticRecyclerView listAllocations;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textDriverName;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTripDate;

  private ZpListItemBookedTripsBinding(@NonNull CardView rootView,
      @NonNull ImageView imageProfile, @NonNull StaticRecyclerView listAllocations,
      @NonNull TextView textDirection, @NonNull TextView textDriverName,
      @NonNull TextView textName, @NonNull TextView textStatus, @NonNull TextView textTripDate) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.listAllocations = listAllocations;
    this.textDirection = textDirection;
    this.textDriverName = textDriverName;
    this.textName = textName;
    this.textStatus = textStatus;
    this.textTripDate = textTripDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemBookedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemBookedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step. The root joins the parent
    // below only if attachToParent is true.
    View root = inflater.inflate(R.layout.zp_list_item_booked_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemBookedTripsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID in id before the lookup, so a break leaves id pointing at the view
    // that was not found. The checks run image_profile, list_allocations, text_direction,
    // text_driver_name, text_name, text_status, text_trip_date.
    missingId: {
      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.list_allocations;
      StaticRecyclerView listAllocations = ViewBindings.findChildViewById(rootView, id);
      if (listAllocations == null) {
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

      // The cast to CardView requires the given root to be a CardView; otherwise it throws
      // ClassCastException even though every child was found.
      return new ZpListItemBookedTripsBinding((CardView) rootView, imageProfile, listAllocations,
          textDirection, textDriverName, textName, textStatus, textTripDate);
    }
    // For example "za.co.zenlarel.zenlarel:id/text_trip_date" if only the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
