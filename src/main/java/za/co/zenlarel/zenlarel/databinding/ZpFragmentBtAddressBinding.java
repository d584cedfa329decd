/*
 * Binds the address step layout: an address EditText, a message TextView and a next Button under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind looks up button_next,
 * edit_address and text_address_message in that order and throws on the first missing one, so a
 * returned binding has all three set.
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

public final class ZpFragmentBtAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final TextView textAddressMessage;

  private ZpFragmentBtAddressBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext,
      @NonNull EditText editAddress, @NonNull TextView textAddressMessage) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editAddress = editAddress;
    this.textAddressMessage = textAddressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentBtAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentBtAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attach is false
    // so the result is this layout's root.
    View root = inflater.inflate(R.layout.zp_fragment_bt_address, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentBtAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.text_address_message;
      TextView textAddressMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAddressMessage == null) {
        break missingId;
      }

      return new ZpFragmentBtAddressBinding((LinearLayout) rootView, buttonNext, editAddress,
          textAddressMessage);
    }
    // Example: a layout lacking edit_address fails at the second lookup with id equal to
    // R.id.edit_address, so text_address_message is never checked and the message names
    // edit_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
