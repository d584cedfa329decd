/*
 * Wraps an inflated event card so callers reach its thirteen child views through final fields
 * instead of repeated lookups. Either inflate overload builds the view tree from the
 * component_event layout and passes its root to bind. bind finds every child by ID and fails on
 * the first one absent, and it can also be called directly on a view inflated elsewhere. The
 * finished object holds nothing but these view references, so it can be kept for as long as the
 * card is in use.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ComponentEventBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot. bind casts the given view to this type, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonAddCalendar;

  @NonNull
  public final TextView buttonDirection;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final LinearLayout containerLocation;

  /**
   * Held as a LinearLayout, so only LinearLayout and View members apply to it.
   */
  @NonNull
  public final LinearLayout imageArrow;

  @NonNull
  public final TextView textCancelled;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEndDate;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textStartDate;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private ComponentEventBinding(@NonNull CardView rootView, @NonNull TextView buttonAddCalendar,
      @NonNull TextView buttonDirection, @NonNull LinearLayout containerActions,
      @NonNull LinearLayout containerLocation, @NonNull LinearLayout imageArrow,
      @NonNull TextView textCancelled, @NonNull TextView textDescription,
      @NonNull TextView textEndDate, @NonNull TextView textEndTime, @NonNull TextView textLocation,
      @NonNull TextView textStartDate, @NonNull TextView textStartTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddCalendar = buttonAddCalendar;
    this.buttonDirection = buttonDirection;
    this.containerActions = containerActions;
    this.containerLocation = containerLocation;
    this.imageArrow = imageArrow;
    this.textCancelled = textCancelled;
    this.textDescription = textDescription;
    this.textEndDate = textEndDate;
    this.textEndTime = textEndTime;
    this.textLocation = textLocation;
    this.textStartDate = textStartDate;
    this.textStartTime = textStartTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it while
    // still returning the inflated card rather than the parent. bind then searches beneath the
    // card.
    View root = inflater.inflate(R.layout.component_event, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null, so callers that
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in field order. If button_direction is missing, for example, id still holds that
    // ID at the break, so that ID is the one reported even when later views are missing too.
    missingId: {
      // Each lookup searches the views beneath rootView, not rootView itself. The generic result
      // is cast at assignment, so a view of another class under this ID throws ClassCastException.
      id = com.d6.aeecommunicator.R.id.button_add_calendar;
      TextView buttonAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCalendar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_direction;
      TextView buttonDirection = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirection == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_actions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_arrow;
      LinearLayout imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_cancelled;
      TextView textCancelled = ViewBindings.findChildViewById(rootView, id);
      if (textCancelled == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_end_date;
      TextView textEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textEndDate == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_end_time;
      TextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_start_date;
      TextView textStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartDate == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast assumes the layout's root is a
      // CardView.
      return new ComponentEventBinding((CardView) rootView, buttonAddCalendar, buttonDirection,
          containerActions, containerLocation, imageArrow, textCancelled, textDescription,
          textEndDate, textEndTime, textLocation, textStartDate, textStartTime, textTitle);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, so the message
    // names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
