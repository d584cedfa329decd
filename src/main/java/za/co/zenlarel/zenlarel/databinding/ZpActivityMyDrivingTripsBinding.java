/*
 * Binds the views of the my-driving-trips layout to typed final fields, so callers reach each view
 * without looking it up by id. Instances come only from bind, called directly or through either
 * inflate overload. inflate builds the view tree, and bind then finds the eight required
 * descendants. It wraps the two included layouts in their own binding types and hands everything
 * to the private constructor. A missing view stops binding with a NullPointerException naming that
 * view's resource, so a returned object never holds a null field.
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

public final class ZpActivityMyDrivingTripsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a LinearLayout rather than the plain
   * View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Holds the included layout's binding object, not the raw View, so its children are reached
   * through that object.
   */
  @NonNull
  public final ZpViewBecomeADriverBinding containerBecomeADriver;

  @NonNull
  public final LinearLayout containerCalendar;

  @NonNull
  public final RecyclerView listTrips;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ZpViewEmptyDrivingTripsBinding viewEmptyTrips;

  /**
   * Private, so every instance is built by bind after each argument has passed its null check.
   */
  private ZpActivityMyDrivingTripsBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ZpViewBecomeADriverBinding containerBecomeADriver,
      @NonNull LinearLayout containerCalendar, @NonNull RecyclerView listTrips,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatSpinner spinnerOrganisations,
      @NonNull Toolbar toolbar, @NonNull ZpViewEmptyDrivingTripsBinding viewEmptyTrips) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.containerBecomeADriver = containerBecomeADriver;
    this.containerCalendar = containerCalendar;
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
  public static ZpActivityMyDrivingTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: nothing is attached, and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityMyDrivingTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet the parent still supplies layout params;
    // attaching happens by hand below. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.zp_activity_my_driving_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityMyDrivingTripsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_view;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.container_become_a_driver;
      View containerBecomeADriver = ViewBindings.findChildViewById(rootView, id);
      if (containerBecomeADriver == null) {
        break missingId;
      }
      // Wraps the found view in its own binding type; if that bind throws, the lookups below never
      // run.
      ZpViewBecomeADriverBinding binding_containerBecomeADriver = ZpViewBecomeADriverBinding.bind(containerBecomeADriver);

      id = R.id.container_calendar;
      LinearLayout containerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendar == null) {
        break missingId;
      }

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
      View viewEmptyTrips = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTrips == null) {
        break missingId;
      }
      ZpViewEmptyDrivingTripsBinding binding_viewEmptyTrips = ZpViewEmptyDrivingTripsBinding.bind(viewEmptyTrips);

      // Reached only when all eight checks pass; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ZpActivityMyDrivingTripsBinding((LinearLayout) rootView, calendarView,
          binding_containerBecomeADriver, containerCalendar, listTrips, refresh,
          spinnerOrganisations, toolbar, binding_viewEmptyTrips);
    }
    // id still holds the value set before the failing lookup. For example, a missing toolbar
    // leaves id = R.id.toolbar, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
