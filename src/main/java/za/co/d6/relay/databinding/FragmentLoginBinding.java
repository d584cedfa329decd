/*
 * Holds typed references to the views of the login layout so callers can reach them without
 * repeated lookups. inflate creates the tree from R.layout.fragment_login, adds it to a parent
 * when asked, and hands it to bind; bind can also be called directly on an existing tree. bind
 * looks up twelve required children in a fixed order and throws a NullPointerException naming the
 * first one that is absent. It also looks up four optional children whose lookups may yield null.
 * The found views go to the private constructor and stay in final fields, so the binding reflects
 * the tree as it was when bind ran.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import za.co.d6.relay.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind searches the children of this view, not the
   * root itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonEnv;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView buttonSwitchMethod;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editPhoneNumber;

  /**
   * Nullable because bind stores the lookup result without a check: it is null when the tree has
   * no view with this ID, so callers must test it before use.
   */
  @Nullable
  public final ImageView imageLogo;

  @NonNull
  public final ScrollView sectionTop;

  @NonNull
  public final TextView textAndroid;

  @NonNull
  public final TextView textDebug;

  @NonNull
  public final TextView textModeEnv;

  @NonNull
  public final TextView textPrompt;

  @NonNull
  public final TextView textVersion;

  /**
   * Like imageLogo, this view and the next two are optional and may be null.
   */
  @Nullable
  public final TextureView videoBg;

  @Nullable
  public final View viewFake;

  @Nullable
  public final View viewPlaceholder;

  private FragmentLoginBinding(@NonNull View rootView, @NonNull TextView buttonEnv,
      @NonNull TextView buttonHelp, @NonNull Button buttonNext,
      @NonNull TextView buttonSwitchMethod, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText editPhoneNumber, @Nullable ImageView imageLogo,
      @NonNull ScrollView sectionTop, @NonNull TextView textAndroid, @NonNull TextView textDebug,
      @NonNull TextView textModeEnv, @NonNull TextView textPrompt, @NonNull TextView textVersion,
      @Nullable TextureView videoBg, @Nullable View viewFake, @Nullable View viewPlaceholder) {
    this.rootView = rootView;
    this.buttonEnv = buttonEnv;
    this.buttonHelp = buttonHelp;
    this.buttonNext = buttonNext;
    this.buttonSwitchMethod = buttonSwitchMethod;
    this.countryCodePicker = countryCodePicker;
    this.editPhoneNumber = editPhoneNumber;
    this.imageLogo = imageLogo;
    this.sectionTop = sectionTop;
    this.textAndroid = textAndroid;
    this.textDebug = textDebug;
    this.textModeEnv = textModeEnv;
    this.textPrompt = textPrompt;
    this.textVersion = textVersion;
    this.videoBg = videoBg;
    this.viewFake = viewFake;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; a given parent still
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing required view throws while the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view and reports its ID.
    int id;
    missingId: {
      // Each required lookup stores its ID in id first, so a break leaves the missing view's ID
      // for the message below.
      id = com.d6.aeecommunicator.R.id.button_env;
      TextView buttonEnv = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnv == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_help;
      TextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_switch_method;
      TextView buttonSwitchMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchMethod == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // Optional lookup: its ID is passed inline instead of through id, and a null result does not
      // end the block.
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, com.d6.aeecommunicator.R.id.image_logo);

      id = R.id.section_top;
      ScrollView sectionTop = ViewBindings.findChildViewById(rootView, id);
      if (sectionTop == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_android;
      TextView textAndroid = ViewBindings.findChildViewById(rootView, id);
      if (textAndroid == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_debug;
      TextView textDebug = ViewBindings.findChildViewById(rootView, id);
      if (textDebug == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_mode_env;
      TextView textModeEnv = ViewBindings.findChildViewById(rootView, id);
      if (textModeEnv == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_prompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      TextureView videoBg = ViewBindings.findChildViewById(rootView, R.id.video_bg);

      View viewFake = ViewBindings.findChildViewById(rootView, R.id.view_fake);

      View viewPlaceholder = ViewBindings.findChildViewById(rootView, R.id.view_placeholder);

      // Reached only after all twelve required lookups returned a view.
      return new FragmentLoginBinding(rootView, buttonEnv, buttonHelp, buttonNext, buttonSwitchMethod, countryCodePicker, editPhoneNumber, imageLogo, sectionTop, textAndroid, textDebug, textModeEnv, textPrompt, textVersion, videoBg, viewFake, viewPlaceholder);
    }
    // getResourceName gives the full resource name. For example, if only text_debug were absent,
    // the eight earlier required checks pass and the message ends in id/text_debug.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no @NonNull field of a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
