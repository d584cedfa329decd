/*
 * Inflates a day-summary row whose root is a ConstraintLayout and returns typed references to its
 * containers, an arrow icon, a RecyclerView of events, and date and weekday text views. The two
 * inflate overloads both delegate to bind. bind resolves the seven children in a fixed order and
 * builds the instance only if every one is found, otherwise it throws naming the first absent ID.
 * Callers reach the views through the public final fields, with getRoot giving the whole row.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ListItemDaySummaryBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerSummary;

  @NonNull
  public final ImageView icArrow;

  /**
   * The events RecyclerView needs an adapter and layout manager from the caller before it shows
   * anything; binding only finds the view.
   */
  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final LinearLayout parentContainerSummary;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textWeekDay;

  private ListItemDaySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout containerSummary,
      @NonNull ImageView icArrow, @NonNull RecyclerView listEvents,
      @NonNull LinearLayout parentContainerSummary, @NonNull TextView textDate,
      @NonNull TextView textWeekDay) {
    this.rootView = rootView;
    this.container = container;
    this.containerSummary = containerSummary;
    this.icArrow = icArrow;
    this.listEvents = listEvents;
    this.parentContainerSummary = parentContainerSummary;
    this.textDate = textDate;
    this.textWeekDay = textWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is false, and the explicit add below
    // happens only on request.
    View root = inflater.inflate(R.layout.list_item_day_summary, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDaySummaryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The order of these checks sets which ID is reported. For example, if the arrow icon and the
    // weekday text are both absent, the arrow icon is named, because it is checked third and the
    // weekday text last.
    missingId: {
      id = me.ibrahimsn.lib.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_summary;
      LinearLayout containerSummary = ViewBindings.findChildViewById(rootView, id);
      if (containerSummary == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.list_events;
      // The events child must be a RecyclerView, otherwise the assignment throws
      // ClassCastException.
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      id = R.id.parent_container_summary;
      LinearLayout parentContainerSummary = ViewBindings.findChildViewById(rootView, id);
      if (parentContainerSummary == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_week_day;
      TextView textWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (textWeekDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ListItemDaySummaryBinding((ConstraintLayout) rootView, container, containerSummary,
          icArrow, listEvents, parentContainerSummary, textDate, textWeekDay);
    }
    // id is left at the lookup that broke out of the block. getResourceName turns it into
    // package:type/entry text and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
