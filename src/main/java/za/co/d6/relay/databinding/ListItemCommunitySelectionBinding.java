/*
 * Inflates a selectable community row whose root is a LinearLayout and exposes typed references to
 * its checkbox, lock icon, community image, progress bar and name text. The two inflate overloads
 * both delegate to bind. bind resolves the five children in order and either returns a complete
 * instance or throws naming the first ID it could not find. Callers work through the public final
 * fields and getRoot.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ListItemCommunitySelectionBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCommunityName;

  private ListItemCommunitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView icLock,
      @NonNull ImageView imageCommunity, @NonNull ProgressBar progressBar,
      @NonNull TextView textCommunityName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icLock = icLock;
    this.imageCommunity = imageCommunity;
    this.progressBar = progressBar;
    this.textCommunityName = textCommunityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommunitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommunitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be derived from it; attach is false here
    // and any attaching happens next.
    View root = inflater.inflate(R.layout.list_item_community_selection, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommunitySelectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookup order is checkbox, lock icon, image, progress bar, then name. A missing image with a
    // missing name therefore reports the image.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_community;
      ImageView imageCommunity = ViewBindings.findChildViewById(rootView, id);
      if (imageCommunity == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_community_name;
      TextView textCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (textCommunityName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListItemCommunitySelectionBinding((LinearLayout) rootView, checkbox, icLock,
          imageCommunity, progressBar, textCommunityName);
    }
    // id is whichever lookup broke out of the block; it is turned into a package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
