/*
 * Inflates a cart row whose root is a LinearLayout and returns typed references to a remove
 * button, a lock icon, a community image and a name text view. Both inflate overloads reach bind.
 * bind checks the four children in order and builds the instance only when all are present,
 * otherwise it throws with the first missing ID. Callers use the public fields and getRoot.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ListItemCommunitySubscriptionCartBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView imageCommunity;

  @NonNull
  public final TextView textCommunityName;

  private ListItemCommunitySubscriptionCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonRemove, @NonNull ImageView icLock,
      @NonNull ImageView imageCommunity, @NonNull TextView textCommunityName) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.icLock = icLock;
    this.imageCommunity = imageCommunity;
    this.textCommunityName = textCommunityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommunitySubscriptionCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommunitySubscriptionCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false, and adding to the parent is done by
    // the next step when requested.
    View root = inflater.inflate(R.layout.list_item_community_subscription_cart, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommunitySubscriptionCartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Checks the remove button first, so a row missing both the button and the image reports the
    // button.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_remove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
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

      id = com.d6.aeecommunicator.R.id.text_community_name;
      TextView textCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (textCommunityName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ListItemCommunitySubscriptionCartBinding((LinearLayout) rootView, buttonRemove,
          icLock, imageCommunity, textCommunityName);
    }
    // Reached only by a break; id names the child that was not found and becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
