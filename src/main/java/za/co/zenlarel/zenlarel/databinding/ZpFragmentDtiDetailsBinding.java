/*
 * Binds the zp_fragment_dti_details layout: a CoordinatorLayout root with fifteen required child
 * views, covering booking text fields, a status card, share controls with a progress bar, and
 * location, start and cancel controls. Either inflate overload builds the tree and passes it to
 * bind, which looks up the fifteen ids in a fixed order and throws at the first absent one. The
 * constructor is private and only bind calls it, so an instance always has every field set and
 * non-null.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentDtiDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a TextView. The lookup and cast in bind use the same type, so the layout may hold
   * any TextView subclass under this id.
   */
  @NonNull
  public final TextView buttonCancelBooking;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final FloatingActionButton buttonShare;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final LinearLayout containerShare;

  /**
   * A CardView; if the view under container_status_actions is of another class, the lookup throws
   * ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final CardView containerStatusActions;

  @NonNull
  public final ProgressBar loaderShare;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textStartButtonMessage;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final TextView textVehicleNumberPlate;

  /**
   * Private constructor; bind supplies all fifteen views after null-checking each one.
   */
  private ZpFragmentDtiDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView buttonCancelBooking, @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull FloatingActionButton buttonShare, @NonNull Button buttonStart,
      @NonNull LinearLayout containerShare, @NonNull CardView containerStatusActions,
      @NonNull ProgressBar loaderShare, @NonNull TextView textAddress, @NonNull TextView textDate,
      @NonNull TextView textDirection, @NonNull TextView textStartButtonMessage,
      @NonNull TextView textStatus, @NonNull TextView textTime, @NonNull TextView textVehicle,
      @NonNull TextView textVehicleNumberPlate) {
    this.rootView = rootView;
    this.buttonCancelBooking = buttonCancelBooking;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonShare = buttonShare;
    this.buttonStart = buttonStart;
    this.containerShare = containerShare;
    this.containerStatusActions = containerStatusActions;
    this.loaderShare = loaderShare;
    this.textAddress = textAddress;
    this.textDate = textDate;
    this.textDirection = textDirection;
    this.textStartButtonMessage = textStartButtonMessage;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.textVehicle = textVehicle;
    this.textVehicleNumberPlate = textVehicleNumberPlate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentDtiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentDtiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zp_fragment_dti_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentDtiDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel_booking;
      // The first lookup. The order of these checks decides which id is reported when several are
      // missing.
      TextView buttonCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelBooking == null) {
        break missingId;
      }

      id = R.id.button_open_location;
      // findChildViewById's result is cast to the declared type at each assignment, so a view of
      // the wrong class under one of these ids throws ClassCastException at that line instead of
      // breaking out of the block.
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_share;
      FloatingActionButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.container_share;
      LinearLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.container_status_actions;
      CardView containerStatusActions = ViewBindings.findChildViewById(rootView, id);
      if (containerStatusActions == null) {
        break missingId;
      }

      id = R.id.loader_share;
      ProgressBar loaderShare = ViewBindings.findChildViewById(rootView, id);
      if (loaderShare == null) {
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

      id = R.id.text_direction;
      TextView textDirection = ViewBindings.findChildViewById(rootView, id);
      if (textDirection == null) {
        break missingId;
      }

      id = R.id.text_start_button_message;
      TextView textStartButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (textStartButtonMessage == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_vehicle;
      TextView textVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textVehicle == null) {
        break missingId;
      }

      id = R.id.text_vehicle_number_plate;
      TextView textVehicleNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumberPlate == null) {
        break missingId;
      }

      // The root itself is cast to CoordinatorLayout, so a layout whose root is another type fails
      // here, after all child lookups have succeeded.
      return new ZpFragmentDtiDetailsBinding((CoordinatorLayout) rootView, buttonCancelBooking,
          buttonOpenLocation, buttonShare, buttonStart, containerShare, containerStatusActions,
          loaderShare, textAddress, textDate, textDirection, textStartButtonMessage, textStatus,
          textTime, textVehicle, textVehicleNumberPlate);
    }
    // Example: if both text_date and text_time are missing, the scan stops at text_date, so id
    // holds R.id.text_date and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
