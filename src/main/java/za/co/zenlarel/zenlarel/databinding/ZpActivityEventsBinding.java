/*
 * Binds the events layout, whose LinearLayout root contains a CalendarView, a RecyclerView, a
 * SwipeRefreshLayout, an AppCompatSpinner and a toolbar among its descendants. inflate builds
 * R.layout.zp_activity_events and forwards the root to bind. bind resolves the six children by id
 * in a fixed order and builds the instance through the private constructor. The first id that
 * cannot be found is turned into its resource name and thrown in a NullPointerException, so a
 * partly filled binding is never returned.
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

public final class ZpActivityEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CalendarView here is the app's class from its views package, not android.widget.CalendarView,
   * so the view under calendar_view must be that type.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout containerCalendar;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final Toolbar toolbar;

  private ZpActivityEventsBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout containerCalendar,
      @NonNull RecyclerView listEvents, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatSpinner spinnerOrganisations, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.containerCalendar = containerCalendar;
    this.listEvents = listEvents;
    this.refresh = refresh;
    this.spinnerOrganisations = spinnerOrganisations;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; otherwise the parent is only used
    // to create the root's layout params.
    View root = inflater.inflate(R.layout.zp_activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the order of the field names, so if both calendar_view and toolbar were
      // absent the error would name calendar_view, the first one checked.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.container_calendar;
      LinearLayout containerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendar == null) {
        break missingId;
      }

      id = R.id.list_events;
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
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

      // The root is cast to LinearLayout here, matching getRoot's return type; another root class
      // causes ClassCastException.
      return new ZpActivityEventsBinding((LinearLayout) rootView, calendarView, containerCalendar,
          listEvents, refresh, spinnerOrganisations, toolbar);
    }
    // Only reached via a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
