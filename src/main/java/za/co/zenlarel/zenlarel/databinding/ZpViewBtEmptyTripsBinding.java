/*
 * Holds typed references to the empty-trips layout, a LinearLayout root with two children. The
 * drive-for-trip child is a LinearLayout and the request-trip child is a Button. inflate creates
 * the layout and then calls bind, which finds both children by id in that order. It throws a
 * NullPointerException naming the first id that is absent.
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

/**
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_view_bt_empty_trips} view.
 */
public final class ZpViewBtEmptyTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the button name, this is a LinearLayout, so any click handling is set on the layout
   * itself.
   */
  @NonNull
  public final LinearLayout buttonDriveForTrip;

  @NonNull
  public final Button buttonRequestTrip;

  private ZpViewBtEmptyTripsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonDriveForTrip, @NonNull Button buttonRequestTrip) {
    this.rootView = rootView;
    this.buttonDriveForTrip = buttonDriveForTrip;
    this.buttonRequestTrip = buttonRequestTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewBtEmptyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewBtEmptyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root reaches bind; attaching to parent happens
    // explicitly afterwards.
    View root = inflater.inflate(R.layout.zp_view_bt_empty_trips, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewBtEmptyTripsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // Each null lookup leaves this block with id naming the missing view. When both children are
    // absent, the drive-for-trip id is the one reported.
    missingId: {
      id = R.id.button_drive_for_trip;
      // The lookup's result is typed by the variable, so a view with this id that is not a
      // LinearLayout raises ClassCastException rather than a missing-view error.
      LinearLayout buttonDriveForTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriveForTrip == null) {
        break missingId;
      }

      id = R.id.button_request_trip;
      Button buttonRequestTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestTrip == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must be a LinearLayout.
      return new ZpViewBtEmptyTripsBinding((LinearLayout) rootView, buttonDriveForTrip,
          buttonRequestTrip);
    }
    // The resource name makes the message identify the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
