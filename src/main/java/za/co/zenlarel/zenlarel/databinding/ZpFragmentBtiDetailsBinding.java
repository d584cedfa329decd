/*
 * Gives typed access to the sixteen required child views of the zp_fragment_bti_details layout,
 * whose root is a ScrollView: three FloatingActionButtons, two LinearLayout containers, two
 * FullScreenImageViews, a ProgressBar and eight TextViews. Either inflate overload hands the root
 * to bind, and bind alone calls the private constructor. bind searches for each child by id in a
 * fixed order, stops at the first absent one and throws a NullPointerException with its resource
 * name, so a binding either has all sixteen views or is not created.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpFragmentBtiDetailsBinding implements ViewBinding {
  /**
   * Typed ScrollView to match the cast in bind; getRoot returns it with that type, so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final FloatingActionButton buttonPhoneDriver;

  @NonNull
  public final FloatingActionButton buttonShare;

  @NonNull
  public final LinearLayout containerCancelled;

  @NonNull
  public final LinearLayout containerShare;

  @NonNull
  public final FullScreenImageView imageProfile;

  @NonNull
  public final FullScreenImageView imageVehicle;

  @NonNull
  public final ProgressBar loaderShare;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textDriverName;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textVehicle;

  @NonNull
  public final TextView textVehicleNumberPlate;

  /**
   * Private and positional. With eight TextView parameters in a row, argument order is the only
   * thing tying each view to its field.
   */
  private ZpFragmentBtiDetailsBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull FloatingActionButton buttonPhoneDriver,
      @NonNull FloatingActionButton buttonShare, @NonNull LinearLayout containerCancelled,
      @NonNull LinearLayout containerShare, @NonNull FullScreenImageView imageProfile,
      @NonNull FullScreenImageView imageVehicle, @NonNull ProgressBar loaderShare,
      @NonNull TextView textAddress, @NonNull TextView textDate, @NonNull TextView textDirection,
      @NonNull TextView textDriverName, @NonNull TextView textReason, @NonNull TextView textTime,
      @NonNull TextView textVehicle, @NonNull TextView textVehicleNumberPlate) {
    this.rootView = rootView;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonPhoneDriver = buttonPhoneDriver;
    this.buttonShare = buttonShare;
    this.containerCancelled = containerCancelled;
    this.containerShare = containerShare;
    this.imageProfile = imageProfile;
    this.imageVehicle = imageVehicle;
    this.loaderShare = loaderShare;
    this.textAddress = textAddress;
    this.textDate = textDate;
    this.textDirection = textDirection;
    this.textDriverName = textDriverName;
    this.textReason = textReason;
    this.textTime = textTime;
    this.textVehicle = textVehicle;
    this.textVehicleNumberPlate = textVehicleNumberPlate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while returning the root itself, which is what bind must receive. Adding the root to parent
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.zp_fragment_bti_details, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtiDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
    // and yields null when no view carries the id. Each such null leaves this block with id still
    // set to the id just tried.
    missingId: {
      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_phone_driver;
      FloatingActionButton buttonPhoneDriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneDriver == null) {
        break missingId;
      }

      id = R.id.button_share;
      FloatingActionButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.container_cancelled;
      LinearLayout containerCancelled = ViewBindings.findChildViewById(rootView, id);
      if (containerCancelled == null) {
        break missingId;
      }

      id = R.id.container_share;
      LinearLayout containerShare = ViewBindings.findChildViewById(rootView, id);
      if (containerShare == null) {
        break missingId;
      }

      // The two FullScreenImageView lookups come sixth and seventh, so an absent image_profile is
      // reported only if all five views before it were found.
      id = R.id.image_profile;
      FullScreenImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      FullScreenImageView imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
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

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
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

      // This is the last lookup. Reaching it means fifteen views were found, and a null here makes
      // the exception name text_vehicle_number_plate.
      id = R.id.text_vehicle_number_plate;
      TextView textVehicleNumberPlate = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumberPlate == null) {
        break missingId;
      }

      // Argument order follows the constructor. The three FloatingActionButtons, two containers,
      // two images and eight TextViews each form a same-typed run, where a swap would compile but
      // bind views to the wrong fields.
      return new ZpFragmentBtiDetailsBinding((ScrollView) rootView, buttonOpenLocation,
          buttonPhoneDriver, buttonShare, containerCancelled, containerShare, imageProfile,
          imageVehicle, loaderShare, textAddress, textDate, textDirection, textDriverName,
          textReason, textTime, textVehicle, textVehicleNumberPlate);
    }
    // getResourceName maps the numeric id to a readable package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
