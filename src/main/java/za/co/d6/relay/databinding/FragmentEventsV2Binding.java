/*
 * Gives typed access to the fragment_events_v2 views: previous and next buttons, a current-month
 * label and dropdown, event and filter lists, an empty-state panel and a refresh container under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind resolves each id in turn
 * and constructs the object only when every lookup returned a view; otherwise it throws, naming
 * the first id that failed. The object then just holds final references.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * Same pattern as the fragment_events binding, for fragment_events_v2. It has ten required views
 * and no appBarLayout, calendarView, collapsingToolbar or containerZenlarel.
 */
public final class FragmentEventsV2Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final NestedScrollView emptyData;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final LinearLayout monthDropdown;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textCurrentMonth;

  /**
   * Reachable only from bind, which has already confirmed that every view argument is non-null.
   */
  private FragmentEventsV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView buttonNext,
      @NonNull ImageView buttonPrevious, @NonNull NestedScrollView emptyData,
      @NonNull TextView emptyText, @NonNull RecyclerView listEvents,
      @NonNull RecyclerView listFilters, @NonNull LinearLayout monthDropdown,
      @NonNull TextView pullToRefreshText, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView textCurrentMonth) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.emptyData = emptyData;
    this.emptyText = emptyText;
    this.listEvents = listEvents;
    this.listFilters = listFilters;
    this.monthDropdown = monthDropdown;
    this.pullToRefreshText = pullToRefreshText;
    this.refresh = refresh;
    this.textCurrentMonth = textCurrentMonth;
  }

  /**
   * Narrowed to LinearLayout, so callers can use the root's layout type directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and receives no container-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the layout's root view; parent only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_events_v2, parent, false);
    // Needs a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a failed lookup leaves the tree already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventsV2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // A null result at any step breaks to the throw below; the only normal exit is the return,
    // which needs all ten lookups to succeed.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_next;
      // Lookups search beneath rootView; if rootView is not a ViewGroup they all return null, and
      // button_next, the first id, is the one reported.
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_previous;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.empty_data;
      NestedScrollView emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_events;
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = R.id.month_dropdown;
      LinearLayout monthDropdown = ViewBindings.findChildViewById(rootView, id);
      if (monthDropdown == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_current_month;
      TextView textCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentMonth == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root is not a LinearLayout.
      return new FragmentEventsV2Binding((LinearLayout) rootView, buttonNext, buttonPrevious,
          emptyData, emptyText, listEvents, listFilters, monthDropdown, pullToRefreshText, refresh,
          textCurrentMonth);
    }
    // For instance, if list_events is the first id not found, id still holds it and the message
    // ends in "<package>:id/list_events".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
