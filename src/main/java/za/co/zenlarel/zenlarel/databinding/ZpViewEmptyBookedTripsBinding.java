/*
 * Holds typed references to the empty booked-trips layout, a LinearLayout root with one
 * create-trip view, which is a TextView. inflate builds the layout and calls bind. bind looks up
 * that single child by id and throws a NullPointerException naming it if it is absent.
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

/**
 * A view binding class for the
 * {@code za.co.zenlarel.zenlarel.R.layout.zp_view_empty_booked_trips} view.
 */
public final class ZpViewEmptyBookedTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite the button name, so any click handling goes on the text view.
   */
  @NonNull
  public final TextView buttonCreateTrip;

  private ZpViewEmptyBookedTripsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCreateTrip) {
    this.rootView = rootView;
    this.buttonCreateTrip = buttonCreateTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewEmptyBookedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout parameters are not resolved against a container,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewEmptyBookedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root; attaching is done below.
    View root = inflater.inflate(R.layout.zp_view_empty_booked_trips, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewEmptyBookedTripsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // With a single lookup, any break from this block always reports button_create_trip.
    missingId: {
      id = R.id.button_create_trip;
      TextView buttonCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateTrip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ZpViewEmptyBookedTripsBinding((LinearLayout) rootView, buttonCreateTrip);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
