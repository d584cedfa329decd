/*
 * Exposes the nine required views of the OTP layout as typed final fields, with a RelativeLayout
 * root reached through getRoot. Either inflate overload builds the tree and passes its root to
 * bind. bind looks each view up by id in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first view it could not find.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Declared as TextView rather than Button, matching the type it is looked up as in bind.
   */
  @NonNull
  public final TextView buttonResendOtp;

  @NonNull
  public final TextView buttonTcs;

  @NonNull
  public final CheckBox checkboxTcs;

  @NonNull
  public final LinearLayout containerOtp;

  @NonNull
  public final LinearLayout containerTimer;

  /**
   * bind assigns the lookup result to a PinView, so a view with this id but another class throws
   * ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView textTcs;

  @NonNull
  public final TextView textTimer;

  private ZpActivityOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull TextView buttonResendOtp, @NonNull TextView buttonTcs, @NonNull CheckBox checkboxTcs,
      @NonNull LinearLayout containerOtp, @NonNull LinearLayout containerTimer,
      @NonNull PinView pinView, @NonNull TextView textTcs, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonResendOtp = buttonResendOtp;
    this.buttonTcs = buttonTcs;
    this.checkboxTcs = checkboxTcs;
    this.containerOtp = containerOtp;
    this.containerTimer = containerTimer;
    this.pinView = pinView;
    this.textTcs = textTcs;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree, and addView runs afterwards only when asked, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.zp_activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order. A layout missing both text_tcs and text_timer therefore reports
    // only text_tcs, the earlier one.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_resend_otp;
      TextView buttonResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendOtp == null) {
        break missingId;
      }

      id = R.id.button_tcs;
      TextView buttonTcs = ViewBindings.findChildViewById(rootView, id);
      if (buttonTcs == null) {
        break missingId;
      }

      id = R.id.checkbox_tcs;
      CheckBox checkboxTcs = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTcs == null) {
        break missingId;
      }

      id = R.id.container_otp;
      LinearLayout containerOtp = ViewBindings.findChildViewById(rootView, id);
      if (containerOtp == null) {
        break missingId;
      }

      id = R.id.container_timer;
      LinearLayout containerTimer = ViewBindings.findChildViewById(rootView, id);
      if (containerTimer == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.text_tcs;
      TextView textTcs = ViewBindings.findChildViewById(rootView, id);
      if (textTcs == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the cast throws ClassCastException if the root is
      // some other type.
      return new ZpActivityOtpBinding((RelativeLayout) rootView, buttonContinue, buttonResendOtp,
          buttonTcs, checkboxTcs, containerOtp, containerTimer, pinView, textTcs, textTimer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
