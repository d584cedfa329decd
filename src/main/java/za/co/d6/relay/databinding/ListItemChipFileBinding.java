/*
 * Inflates a file chip whose root is a FrameLayout and returns typed references to eight children.
 * These are close and refresh image buttons, an in-progress container, an error icon, an image, a
 * circular progress indicator, a label and a size label. The inflate overloads hand the inflated
 * view to bind, which resolves each child in a fixed order. bind throws on the first child it
 * cannot find, so an instance always has every field set.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import za.co.d6.relay.R;

public final class ListItemChipFileBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonRefresh;

  @NonNull
  public final RelativeLayout containerInProgress;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textSize;

  private ListItemChipFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView buttonRefresh, @NonNull RelativeLayout containerInProgress,
      @NonNull ImageView error, @NonNull ImageView image,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView text,
      @NonNull TextView textSize) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRefresh = buttonRefresh;
    this.containerInProgress = containerInProgress;
    this.error = error;
    this.image = image;
    this.progressBar = progressBar;
    this.text = text;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChipFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the chip is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attach lets the inflater derive layout params from
    // the parent without adding the view, which the next step may do explicitly.
    View root = inflater.inflate(R.layout.list_item_chip_file, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChipFileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The order of these lookups decides which ID is reported when several children are missing.
    // For example, if both the error icon and the label are absent, the error icon is named,
    // because it is checked first.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_refresh;
      ImageView buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_in_progress;
      RelativeLayout containerInProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerInProgress == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = com.hbb20.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.progress_bar;
      // The progress child is looked up as a CircularProgressIndicator, so a different view type
      // under this ID fails the assignment with ClassCastException.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.hbb20.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, otherwise ClassCastException is
      // thrown here.
      return new ListItemChipFileBinding((FrameLayout) rootView, buttonClose, buttonRefresh,
          containerInProgress, error, image, progressBar, text, textSize);
    }
    // id still holds the lookup that broke out of the block. getResourceName formats it as
    // package:type/entry and throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
