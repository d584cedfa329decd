/*
 * Inflates a list row whose root is a LinearLayout and returns typed references to its checkbox,
 * the frame around that checkbox, a lock icon, a progress bar and a name text view. Both inflate
 * overloads end in bind. bind looks up every child by ID and builds an instance only when all five
 * are found. Callers read the public final fields directly and use getRoot to obtain the row view
 * itself.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ListItemChannelSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final FrameLayout containerCheckbox;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textChannelName;

  private ListItemChannelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull FrameLayout containerCheckbox,
      @NonNull ImageView icLock, @NonNull ProgressBar progressBar,
      @NonNull TextView textChannelName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.containerCheckbox = containerCheckbox;
    this.icLock = icLock;
    this.progressBar = progressBar;
    this.textChannelName = textChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChannelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately just below.
    View root = inflater.inflate(R.layout.list_item_channel_selection, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChannelSelectionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.container_checkbox;
      FrameLayout containerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckbox == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListItemChannelSelectionBinding((LinearLayout) rootView, checkbox,
          containerCheckbox, icLock, progressBar, textChannelName);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if the lock
    // icon is absent, the checkbox and its frame were found and id names the lock icon;
    // getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
