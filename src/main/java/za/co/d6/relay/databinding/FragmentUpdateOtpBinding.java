/*
 * Binds the fragment_update_otp layout, whose ScrollView root holds a next Button, a
 * ConstraintLayout, an EditText for the code and a prompt TextView. Both inflate overloads end in
 * bind. bind looks up each view by id and returns a binding holding all four, or throws when one
 * is absent.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentUpdateOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editOtp;

  @NonNull
  public final TextView textPrompt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentUpdateOtpBinding(@NonNull ScrollView rootView, @NonNull Button buttonNext,
      @NonNull ConstraintLayout container, @NonNull EditText editOtp,
      @NonNull TextView textPrompt) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.container = container;
    this.editOtp = editOtp;
    this.textPrompt = textPrompt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent. Attaching
    // afterwards with addView keeps the returned view the same in both cases, but a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateOtpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If, say, edit_otp is absent, the block is left with id
    // equal to edit_otp's id, and text_prompt is never searched.
    missingId: {
      id = com.d6.aeecommunicator.R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = me.ibrahimsn.lib.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.edit_otp;
      EditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_prompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      return new FragmentUpdateOtpBinding((ScrollView) rootView, buttonNext, container, editOtp,
          textPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
