/*
 * Binds the zp_fragment_bt_trip_back_info layout to a LinearLayout root and eight required
 * children: a button, an EditText, a FullScreenImageView and five text views. inflate builds the
 * tree and hands its root to bind. bind finds each child by id in field order, then either returns
 * a binding holding all of them or throws for the first id it cannot find.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpFragmentBtTripBackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Bound as EditText, so the view under edit_pickup_dropoff_address must be an EditText or a
   * subclass. A plain TextView there fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText editPickupDropoffAddress;

  /**
   * FullScreenImageView comes from the project's views package. The view under
   * image_driver_profile must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final FullScreenImageView imageDriverProfile;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDriverName;

  @NonNull
  public final TextView textEventAddress;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textTime;

  /**
   * Private, so instances come only from bind after all eight lookups have returned non-null
   * views.
   */
  private ZpFragmentBtTripBackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull EditText editPickupDropoffAddress,
      @NonNull FullScreenImageView imageDriverProfile, @NonNull TextView textDate,
      @NonNull TextView textDriverName, @NonNull TextView textEventAddress,
      @NonNull TextView textEventName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editPickupDropoffAddress = editPickupDropoffAddress;
    this.imageDriverProfile = imageDriverProfile;
    this.textDate = textDate;
    this.textDriverName = textDriverName;
    this.textEventAddress = textEventAddress;
    this.textEventName = textEventName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtTripBackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give it no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtTripBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent shapes layout params without the inflater attaching.
    // Attaching follows only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_fragment_bt_trip_back_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtTripBackInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With edit_pickup_dropoff_address and text_time both absent, the second lookup already fails.
    // The message names edit_pickup_dropoff_address, and text_time is never searched.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.edit_pickup_dropoff_address;
      EditText editPickupDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (editPickupDropoffAddress == null) {
        break missingId;
      }

      id = R.id.image_driver_profile;
      FullScreenImageView imageDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageDriverProfile == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_driver_name;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      id = R.id.text_event_address;
      TextView textEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (textEventAddress == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // All eight children were found. The cast still requires the layout's top view to be a
      // LinearLayout, or it throws ClassCastException.
      return new ZpFragmentBtTripBackInfoBinding((LinearLayout) rootView, buttonNext,
          editPickupDropoffAddress, imageDriverProfile, textDate, textDriverName, textEventAddress,
          textEventName, textTime);
    }
    // The id left in place by the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
