/*
 * Wraps the zp_list_item_events layout: the inflate methods create its views, and bind maps eight
 * child views, two LinearLayouts and six TextViews, onto the public final fields of one object
 * whose root is a CardView. Both inflate paths funnel into bind, which checks the children one by
 * one in a fixed order. It calls the private constructor only after the last check passes, so
 * every field of a returned binding is non-null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemEventsBinding implements ViewBinding {
  /**
   * getRoot hands this out typed as CardView. bind casts the given root to CardView, so a layout
   * whose root is another view type fails there with a ClassCastException, after all children were
   * found.
   */
  private final CardView rootView;

  public final LinearLayout buttonRequestChange;

  public final LinearLayout containerNumTrips;

  public final TextView textAddress;

  public final TextView textDate;

  public final TextView textDateTime;

  public final TextView textName;

  public final TextView textNumTripsBack;

  public final TextView textNumTripsThere;

  private ZpListItemEventsBinding(CardView rootView, LinearLayout buttonRequestChange,
      LinearLayout containerNumTrips, TextView textAddress, TextView textDate,
      TextView textDateTime, TextView textName, TextView textNumTripsBack,
      TextView textNumTripsThere) {
    this.rootView = rootView;
    this.buttonRequestChange = buttonRequestChange;
    this.containerNumTrips = containerNumTrips;
    this.textAddress = textAddress;
    this.textDate = textDate;
    this.textDateTime = textDateTime;
    this.textName = textName;
    this.textNumTripsBack = textNumTripsBack;
    this.textNumTripsThere = textNumTripsThere;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ZpListItemEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZpListItemEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the root stays detached but takes its layout parameters from
    // parent when parent is non-null. With true, it is added to parent, which must then not be
    // null.
    View root = inflater.inflate(R.layout.zp_list_item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemEventsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check order decides the message: if both text_date and text_name are missing, the block
    // is left at text_date, so only that name is reported.
    missingId: {
      id = R.id.button_request_change;
      LinearLayout buttonRequestChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestChange == null) {
        break missingId;
      }

      id = R.id.container_num_trips;
      LinearLayout containerNumTrips = ViewBindings.findChildViewById(rootView, id);
      if (containerNumTrips == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_date_time;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_num_trips_back;
      TextView textNumTripsBack = ViewBindings.findChildViewById(rootView, id);
      if (textNumTripsBack == null) {
        break missingId;
      }

      id = R.id.text_num_trips_there;
      TextView textNumTripsThere = ViewBindings.findChildViewById(rootView, id);
      if (textNumTripsThere == null) {
        break missingId;
      }

      return new ZpListItemEventsBinding((CardView) rootView, buttonRequestChange, containerNumTrips,
          textAddress, textDate, textDateTime, textName, textNumTripsBack, textNumTripsThere);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form, giving a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
