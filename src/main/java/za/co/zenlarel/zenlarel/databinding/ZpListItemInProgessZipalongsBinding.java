/*
 * Connects the zp_list_item_in_progess_zipalongs layout to a binding whose root is a LinearLayout
 * rather than a card. bind looks up nine children: two AppCompatCheckBox views, three
 * LinearLayouts held as buttonNavigate, buttonNotes and buttonPhone, a FullScreenImageView and
 * three TextViews. It constructs the binding only when all of them are present. The two inflate
 * overloads create the view tree and then delegate to bind, so every way of getting an instance
 * shares the same lookup and failure rules.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpListItemInProgessZipalongsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the supplied root to that type after the
   * child checks, so a root of a different type fails there.
   */
  private final LinearLayout rootView;

  public final AppCompatCheckBox buttonAccept;

  public final LinearLayout buttonNavigate;

  public final LinearLayout buttonNotes;

  public final LinearLayout buttonPhone;

  public final AppCompatCheckBox buttonReject;

  /**
   * findChildViewById is generic, so the view found under image_profile is assigned to this
   * FullScreenImageView type without a written cast. It would fail with a ClassCastException if
   * the layout used another class for that id.
   */
  public final FullScreenImageView imageProfile;

  public final TextView textPickedupDroppedoff;

  public final TextView textZenlarelName;

  public final TextView textZenlarelPassphrase;

  private ZpListItemInProgessZipalongsBinding(LinearLayout rootView,
      AppCompatCheckBox buttonAccept, LinearLayout buttonNavigate, LinearLayout buttonNotes,
      LinearLayout buttonPhone, AppCompatCheckBox buttonReject, FullScreenImageView imageProfile,
      TextView textPickedupDroppedoff, TextView textZenlarelName,
      TextView textZenlarelPassphrase) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonNavigate = buttonNavigate;
    this.buttonNotes = buttonNotes;
    this.buttonPhone = buttonPhone;
    this.buttonReject = buttonReject;
    this.imageProfile = imageProfile;
    this.textPickedupDroppedoff = textPickedupDroppedoff;
    this.textZenlarelName = textZenlarelName;
    this.textZenlarelPassphrase = textZenlarelPassphrase;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZpListItemInProgessZipalongsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ZpListItemInProgessZipalongsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself, which is the
    // view bind needs. Attaching happens separately when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.zp_list_item_in_progess_zipalongs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZpListItemInProgessZipalongsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing button_accept ends the search at once. Later views are then not looked up, and the
    // error names button_accept even if others are missing too.
    missingId: {
      id = R.id.button_accept;
      AppCompatCheckBox buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_navigate;
      LinearLayout buttonNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigate == null) {
        break missingId;
      }

      id = R.id.button_notes;
      LinearLayout buttonNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotes == null) {
        break missingId;
      }

      id = R.id.button_phone;
      LinearLayout buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.button_reject;
      AppCompatCheckBox buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.image_profile;
      FullScreenImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_pickedup_droppedoff;
      TextView textPickedupDroppedoff = ViewBindings.findChildViewById(rootView, id);
      if (textPickedupDroppedoff == null) {
        break missingId;
      }

      id = R.id.text_zenlarel_name;
      TextView textZenlarelName = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelName == null) {
        break missingId;
      }

      id = R.id.text_zenlarel_passphrase;
      TextView textZenlarelPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelPassphrase == null) {
        break missingId;
      }

      return new ZpListItemInProgessZipalongsBinding((LinearLayout) rootView, buttonAccept,
          buttonNavigate, buttonNotes, buttonPhone, buttonReject, imageProfile,
          textPickedupDroppedoff, textZenlarelName, textZenlarelPassphrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
