/*
 * Holds typed references to the views of the zp_fragment_dti_zipalongs layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind on a view tree they already have. bind looks up 26 child
 * views by ID in a fixed order and stops at the first one that is absent. It then turns that ID
 * into a resource name for the exception message. Every reference is final, so an instance stays
 * tied to the one view tree it was bound from.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is
 * non-null because bind builds nothing if any lookup fails.
 */
public final class ZpFragmentDtiZipalongsBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which is typed as CoordinatorLayout so callers need no cast to use
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonAccept;

  /**
   * Declared as TextView despite its name, so the layout may use any TextView subclass here; a
   * view with this ID that is not a TextView fails in bind with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final TextView buttonCancelBooking;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final FloatingActionButton buttonPhone;

  @NonNull
  public final Button buttonReject;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerCancelled;

  @NonNull
  public final LinearLayout containerContact;

  @NonNull
  public final LinearLayout containerLocation;

  @NonNull
  public final LinearLayout containerLongInfo;

  @NonNull
  public final LinearLayout containerNotes;

  @NonNull
  public final LinearLayout containerPassphrase;

  @NonNull
  public final LinearLayout containerStart;

  @NonNull
  public final LinearLayout containerZenlarelInfo;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textContactNumber;

  @NonNull
  public final TextView textLabelAddress;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textPassphrase;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textStartButtonMessage;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textZenlarelName;

  @NonNull
  public final LinearLayout viewEmptyZipalongsDriver;

  @NonNull
  public final ViewPager viewPagerZipalongs;

  /**
   * Only stores the references and checks nothing, relying on bind having already rejected nulls.
   */
  private ZpFragmentDtiZipalongsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonAccept,
      @NonNull TextView buttonCancelBooking, @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull FloatingActionButton buttonPhone, @NonNull Button buttonReject,
      @NonNull Button buttonStart, @NonNull LinearLayout containerButtons,
      @NonNull LinearLayout containerCancelled, @NonNull LinearLayout containerContact,
      @NonNull LinearLayout containerLocation, @NonNull LinearLayout containerLongInfo,
      @NonNull LinearLayout containerNotes, @NonNull LinearLayout containerPassphrase,
      @NonNull LinearLayout containerStart, @NonNull LinearLayout containerZenlarelInfo,
      @NonNull TextView textAddress, @NonNull TextView textContactNumber,
      @NonNull TextView textLabelAddress, @NonNull TextView textNotes,
      @NonNull TextView textPassphrase, @NonNull TextView textReason,
      @NonNull TextView textStartButtonMessage, @NonNull TextView textStatus,
      @NonNull TextView textZenlarelName, @NonNull LinearLayout viewEmptyZipalongsDriver,
      @NonNull ViewPager viewPagerZipalongs) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonCancelBooking = buttonCancelBooking;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonPhone = buttonPhone;
    this.buttonReject = buttonReject;
    this.buttonStart = buttonStart;
    this.containerButtons = containerButtons;
    this.containerCancelled = containerCancelled;
    this.containerContact = containerContact;
    this.containerLocation = containerLocation;
    this.containerLongInfo = containerLongInfo;
    this.containerNotes = containerNotes;
    this.containerPassphrase = containerPassphrase;
    this.containerStart = containerStart;
    this.containerZenlarelInfo = containerZenlarelInfo;
    this.textAddress = textAddress;
    this.textContactNumber = textContactNumber;
    this.textLabelAddress = textLabelAddress;
    this.textNotes = textNotes;
    this.textPassphrase = textPassphrase;
    this.textReason = textReason;
    this.textStartButtonMessage = textStartButtonMessage;
    this.textStatus = textStatus;
    this.textZenlarelName = textZenlarelName;
    this.viewEmptyZipalongsDriver = viewEmptyZipalongsDriver;
    this.viewPagerZipalongs = viewPagerZipalongs;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, i.e. the top of the inflated tree
   * to put on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved into LayoutParams
   * of any container and nothing is attached.
   */
  @NonNull
  public static ZpFragmentDtiZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies LayoutParams for the root; attachToParent true then adds the root
   * to it, which needs parent to be non-null.
   */
  @NonNull
  public static ZpFragmentDtiZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; with true
    // it would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.zp_fragment_dti_zipalongs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout at the top of this layout; another root type passes the
   * lookups but fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static ZpFragmentDtiZipalongsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    // id always holds the ID being looked up, so after a break it names the failing view; the
    // return inside the block means the code after it runs only on a break.
    missingId: {
      // Lookups follow alphabetical field order, and only the first missing view is reported: if
      // button_phone and text_notes were both absent, the message would name button_phone.
      id = R.id.button_accept;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view with
      // this ID of another type throws ClassCastException rather than breaking out.
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_cancel_booking;
      TextView buttonCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelBooking == null) {
        break missingId;
      }

      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_phone;
      FloatingActionButton buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.button_reject;
      Button buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_cancelled;
      LinearLayout containerCancelled = ViewBindings.findChildViewById(rootView, id);
      if (containerCancelled == null) {
        break missingId;
      }

      id = R.id.container_contact;
      LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
      if (containerContact == null) {
        break missingId;
      }

      id = R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_long_info;
      LinearLayout containerLongInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerLongInfo == null) {
        break missingId;
      }

      id = R.id.container_notes;
      LinearLayout containerNotes = ViewBindings.findChildViewById(rootView, id);
      if (containerNotes == null) {
        break missingId;
      }

      id = R.id.container_passphrase;
      LinearLayout containerPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (containerPassphrase == null) {
        break missingId;
      }

      id = R.id.container_start;
      LinearLayout containerStart = ViewBindings.findChildViewById(rootView, id);
      if (containerStart == null) {
        break missingId;
      }

      id = R.id.container_zenlarel_info;
      LinearLayout containerZenlarelInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerZenlarelInfo == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_contact_number;
      TextView textContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactNumber == null) {
        break missingId;
      }

      id = R.id.text_label_address;
      TextView textLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (textLabelAddress == null) {
        break missingId;
      }

      id = R.id.text_notes;
      TextView textNotes = ViewBindings.findChildViewById(rootView, id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.text_passphrase;
      TextView textPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (textPassphrase == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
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

      id = R.id.text_zenlarel_name;
      TextView textZenlarelName = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelName == null) {
        break missingId;
      }

      id = R.id.view_empty_zipalongs_driver;
      LinearLayout viewEmptyZipalongsDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyZipalongsDriver == null) {
        break missingId;
      }

      // The last of the 26 lookups; passing it is the only way to reach the return below.
      id = R.id.view_pager_zipalongs;
      ViewPager viewPagerZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerZipalongs == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all children were found, so a wrong root
      // type is reported after the child checks rather than before them.
      return new ZpFragmentDtiZipalongsBinding((CoordinatorLayout) rootView, buttonAccept,
          buttonCancelBooking, buttonOpenLocation, buttonPhone, buttonReject, buttonStart,
          containerButtons, containerCancelled, containerContact, containerLocation,
          containerLongInfo, containerNotes, containerPassphrase, containerStart,
          containerZenlarelInfo, textAddress, textContactNumber, textLabelAddress, textNotes,
          textPassphrase, textReason, textStartButtonMessage, textStatus, textZenlarelName,
          viewEmptyZipalongsDriver, viewPagerZipalongs);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, for example one
    // ending in id/button_reject; it throws Resources.NotFoundException if rootView's resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException whose message carries the resource name, so
    // it propagates through inflate to any caller without a catch clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
