/*
 * Exposes the eight required child views of the zp_fragment_bt_trip_there_info layout, rooted in a
 * LinearLayout, as public final fields, including an EditText and a FullScreenImageView. Each
 * inflate overload inflates the layout and passes its root to bind, the single place where
 * instances are created. bind resolves the children one id at a time and throws a
 * NullPointerException naming the first id it cannot find, so a half-filled binding is never
 * returned.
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

public final class ZpFragmentBtTripThereInfoBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, which holds only while the layout's root element
   * is one, since bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editPickupDropoffAddress;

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

  private ZpFragmentBtTripThereInfoBinding(@NonNull LinearLayout rootView,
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
  public static ZpFragmentBtTripThereInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtTripThereInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent. When attaching is requested, it is done by hand just after.
    View root = inflater.inflate(R.layout.zp_fragment_bt_trip_there_info, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtTripThereInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block gives every failed lookup one shared exit. id is reassigned before each
    // search, so when text_time is the only absent view, seven lookups succeed and the exception
    // names text_time.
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

      // Argument order must match the constructor's. Five TextViews are passed side by side, and a
      // swap among them would compile yet bind the wrong views.
      return new ZpFragmentBtTripThereInfoBinding((LinearLayout) rootView, buttonNext,
          editPickupDropoffAddress, imageDriverProfile, textDate, textDriverName, textEventAddress,
          textEventName, textTime);
    }
    // getResourceName converts the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
