/*
 * Holds typed references to the views of the fragment_events layout: an app bar with a collapsing
 * toolbar, a month calendar with previous and next buttons, a month label and dropdown, event and
 * filter lists, an empty-state panel and a swipe-to-refresh container, all under a LinearLayout
 * root. A caller gets an instance from inflate, which builds the view tree and passes it to bind,
 * or by calling bind on a tree it already inflated. bind looks up each required child by id and
 * either builds the binding with all fourteen child references plus the root, or throws on the
 * first lookup that fails. An instance that exists therefore has no null fields, and its
 * references are final.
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

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import za.co.d6.relay.R;

public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same object bind received, after
   * bind's cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor, and bind calls the constructor only
   * after every lookup has returned a view, so none of these fields can be null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView buttonNext;

  @NonNull
  public final ImageView buttonPrevious;

  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout containerZenlarel;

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
   * Private, so bind, called directly or through inflate, is the only way in; bind has already
   * checked every argument for null, so the constructor only stores them.
   */
  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView buttonNext, @NonNull ImageView buttonPrevious,
      @NonNull CompactCalendarView calendarView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout containerZenlarel, @NonNull NestedScrollView emptyData,
      @NonNull TextView emptyText, @NonNull RecyclerView listEvents,
      @NonNull RecyclerView listFilters, @NonNull LinearLayout monthDropdown,
      @NonNull TextView pullToRefreshText, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView textCurrentMonth) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.calendarView = calendarView;
    this.collapsingToolbar = collapsingToolbar;
    this.containerZenlarel = containerZenlarel;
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
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new tree detached, and its root gets no layout parameters
    // generated by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent is still passed so it can supply layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a lookup fails the exception is thrown with the tree
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below names the missing view.
    int id;
    // Every failed lookup leaves the block with a single break, and the only normal exit from the
    // block is the return, so control reaches the code after the block only when some view was
    // null. The checks run in field order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = com.d6.aeecommunicator.R.id.app_bar_layout;
      // findChildViewById searches rootView's children and their descendants and returns null when
      // rootView is not a ViewGroup; in that case this first lookup already fails and
      // app_bar_layout is the id reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_next;
      ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_previous;
      ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.calendar_view;
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_zenlarel;
      LinearLayout containerZenlarel = ViewBindings.findChildViewById(rootView, id);
      if (containerZenlarel == null) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // only after all fourteen lookups have succeeded.
      return new FragmentEventsBinding((LinearLayout) rootView, appBarLayout, buttonNext,
          buttonPrevious, calendarView, collapsingToolbar, containerZenlarel, emptyData, emptyText,
          listEvents, listFilters, monthDropdown, pullToRefreshText, refresh, textCurrentMonth);
    }
    // id still holds the value set just before the failed lookup, and getResourceName gives its
    // full "package:type/entry" form. For example, a layout that lacks only button_previous
    // produces "Missing required view with ID: <package>:id/button_previous".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
