/*
 * Binds the zp_list_item_bt_zipalongs layout, exposing its root LinearLayout and eight child
 * views: an edit TextView, a container LinearLayout, a profile ImageView and five TextViews for
 * notes, passphrase and name with their labels. Both inflate overloads end in bind, which resolves
 * the children in a fixed order and returns a binding only when all eight exist. Any missing child
 * stops the lookup and raises a NullPointerException naming that child's resource.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpListItemBtZipalongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView: the view found under button_edit is cast to TextView on assignment, so it
   * must be one or a subclass such as Button.
   */
  @NonNull
  public final TextView buttonEdit;

  /**
   * Looked up by ID under the root rather than taken from the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textNotesLabel;

  @NonNull
  public final TextView textPassphrase;

  @NonNull
  public final TextView textPassphraseLabel;

  @NonNull
  public final TextView textZenlarelName;

  private ZpListItemBtZipalongsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEdit, @NonNull LinearLayout container,
      @NonNull ImageView imageProfile, @NonNull TextView textNotes,
      @NonNull TextView textNotesLabel, @NonNull TextView textPassphrase,
      @NonNull TextView textPassphraseLabel, @NonNull TextView textZenlarelName) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.container = container;
    this.imageProfile = imageProfile;
    this.textNotes = textNotes;
    this.textNotesLabel = textNotesLabel;
    this.textPassphrase = textPassphrase;
    this.textPassphraseLabel = textPassphraseLabel;
    this.textZenlarelName = textZenlarelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemBtZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemBtZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView with a
    // NullPointerException, so callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.zp_list_item_bt_zipalongs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemBtZipalongsBinding bind(@NonNull View rootView) {
    // With eight checks, the view reported is the first absent one in the order button_edit,
    // container, image_profile, text_notes, text_notes_label, text_passphrase,
    // text_passphrase_label, text_zenlarel_name. Views after it are never looked up.
    int id;
    missingId: {
      id = R.id.button_edit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_notes;
      TextView textNotes = ViewBindings.findChildViewById(rootView, id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.text_notes_label;
      TextView textNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNotesLabel == null) {
        break missingId;
      }

      id = R.id.text_passphrase;
      TextView textPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (textPassphrase == null) {
        break missingId;
      }

      id = R.id.text_passphrase_label;
      TextView textPassphraseLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPassphraseLabel == null) {
        break missingId;
      }

      id = R.id.text_zenlarel_name;
      TextView textZenlarelName = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of the constructor's @NonNull
      // arguments is null here.
      return new ZpListItemBtZipalongsBinding((LinearLayout) rootView, buttonEdit, container,
          imageProfile, textNotes, textNotesLabel, textPassphrase, textPassphraseLabel,
          textZenlarelName);
    }
    // Gives e.g. "za.co.zenlarel.zenlarel:id/text_passphrase" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
