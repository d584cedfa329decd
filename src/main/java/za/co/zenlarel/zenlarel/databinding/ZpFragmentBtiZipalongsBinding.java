/*
 * Binds the views of the zp_fragment_bti_zipalongs layout to typed fields, so callers reach them
 * without doing their own lookups. The inflate methods inflate the layout and pass its root to
 * bind; a caller that already holds a root can call bind directly. bind looks up thirteen child
 * views by id in a fixed order and builds the instance only when every one is found. Otherwise it
 * throws, naming the first id that was missing. An instance holds only references to these views.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import za.co.zenlarel.zenlarel.R;

/**
 * Instances come only from bind, through the private constructor, so each public field holds a
 * view that was present under the root when bind ran.
 */
public final class ZpFragmentBtiZipalongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancelBooking;

  @NonNull
  public final LinearLayout containerCost;

  @NonNull
  public final LinearLayout containerRejected;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textLabelAddress;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textPassphrase;

  @NonNull
  public final TextView textPendingMessage;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTotalEstCost;

  @NonNull
  public final TextView textZenlarelName;

  @NonNull
  public final ViewPager viewPagerZipalongs;

  /**
   * Stores the views as given; all null checks are done in bind before this runs.
   */
  private ZpFragmentBtiZipalongsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancelBooking, @NonNull LinearLayout containerCost,
      @NonNull LinearLayout containerRejected, @NonNull TextView textAddress,
      @NonNull TextView textLabelAddress, @NonNull TextView textNotes,
      @NonNull TextView textPassphrase, @NonNull TextView textPendingMessage,
      @NonNull TextView textReason, @NonNull TextView textStatus, @NonNull TextView textTotalEstCost,
      @NonNull TextView textZenlarelName, @NonNull ViewPager viewPagerZipalongs) {
    this.rootView = rootView;
    this.buttonCancelBooking = buttonCancelBooking;
    this.containerCost = containerCost;
    this.containerRejected = containerRejected;
    this.textAddress = textAddress;
    this.textLabelAddress = textLabelAddress;
    this.textNotes = textNotes;
    this.textPassphrase = textPassphrase;
    this.textPendingMessage = textPendingMessage;
    this.textReason = textReason;
    this.textStatus = textStatus;
    this.textTotalEstCost = textTotalEstCost;
    this.textZenlarelName = textZenlarelName;
    this.viewPagerZipalongs = viewPagerZipalongs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtiZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root-level layout attributes have no parent to
    // resolve against and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtiZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the step below, which keeps the returned view the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.zp_fragment_bti_zipalongs, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtiZipalongsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed lookup it still holds the id being searched
    // for, and the message below can name it.
    int id;
    // Lookups run in field order, and the first null breaks out of this block before the
    // constructor. Views after the failed one are never looked up.
    missingId: {
      id = R.id.button_cancel_booking;
      TextView buttonCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelBooking == null) {
        break missingId;
      }

      id = R.id.container_cost;
      LinearLayout containerCost = ViewBindings.findChildViewById(rootView, id);
      if (containerCost == null) {
        break missingId;
      }

      id = R.id.container_rejected;
      LinearLayout containerRejected = ViewBindings.findChildViewById(rootView, id);
      if (containerRejected == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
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

      id = R.id.text_pending_message;
      TextView textPendingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPendingMessage == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_total_est_cost;
      TextView textTotalEstCost = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEstCost == null) {
        break missingId;
      }

      id = R.id.text_zenlarel_name;
      TextView textZenlarelName = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelName == null) {
        break missingId;
      }

      id = R.id.view_pager_zipalongs;
      ViewPager viewPagerZipalongs = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerZipalongs == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ZpFragmentBtiZipalongsBinding((LinearLayout) rootView, buttonCancelBooking,
          containerCost, containerRejected, textAddress, textLabelAddress, textNotes,
          textPassphrase, textPendingMessage, textReason, textStatus, textTotalEstCost,
          textZenlarelName, viewPagerZipalongs);
    }
    // Turns the numeric id into its resource name, of the form package:id/text_status when
    // text_status was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
