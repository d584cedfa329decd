/*
 * Binds the booked-trips layout, rooted in a LinearLayout. inflate builds
 * R.layout.zp_activity_my_booked_trips, and bind resolves a CalendarView, a RecyclerView, a
 * SwipeRefreshLayout, a spinner and a toolbar. It then wraps one more child in its own
 * ZpViewEmptyBookedTripsBinding, which is exposed in place of a view, so that part is reached
 * through viewEmptyTrips. Any id that cannot be found ends bind with a NullPointerException
 * carrying its resource name.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.CalendarView;

public final class ZpActivityMyBookedTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView listTrips;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Another binding object, built by ZpViewEmptyBookedTripsBinding.bind from the view under
   * view_empty_trips.
   */
  @NonNull
  public final ZpViewEmptyBookedTripsBinding viewEmptyTrips;

  private ZpActivityMyBookedTripsBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RecyclerView listTrips,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatSpinner spinnerOrganisations,
      @NonNull Toolbar toolbar, @NonNull ZpViewEmptyBookedTripsBinding viewEmptyTrips) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.listTrips = listTrips;
    this.refresh = refresh;
    this.spinnerOrganisations = spinnerOrganisations;
    this.toolbar = toolbar;
    this.viewEmptyTrips = viewEmptyTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityMyBookedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityMyBookedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise the root is returned detached.
    View root = inflater.inflate(R.layout.zp_activity_my_booked_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityMyBookedTripsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // If both list_trips and view_empty_trips are absent, list_trips is reported, since it is
      // checked first.
      id = R.id.list_trips;
      RecyclerView listTrips = ViewBindings.findChildViewById(rootView, id);
      if (listTrips == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.spinner_organisations;
      AppCompatSpinner spinnerOrganisations = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrganisations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_empty_trips;
      // Fetched as a plain View because it is only handed on to the nested binding's bind.
      View viewEmptyTrips = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTrips == null) {
        break missingId;
      }
      // Runs only after view_empty_trips has been found, with that view as the nested binding's
      // root.
      ZpViewEmptyBookedTripsBinding binding_viewEmptyTrips = ZpViewEmptyBookedTripsBinding.bind(viewEmptyTrips);

      // Stores the nested binding rather than the raw view found above.
      return new ZpActivityMyBookedTripsBinding((LinearLayout) rootView, calendarView, listTrips,
          refresh, spinnerOrganisations, toolbar, binding_viewEmptyTrips);
    }
    // Reached only by a break from one of the six lookups above; anything raised by the nested
    // bind passes straight out instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
