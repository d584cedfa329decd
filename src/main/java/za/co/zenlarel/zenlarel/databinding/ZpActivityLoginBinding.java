/*
 * Binds the login layout, rooted in a FrameLayout. inflate builds R.layout.zp_activity_login, and
 * bind looks up six children: a Button, an ImageView, two TextViews, a CountryCodePicker from the
 * com.hbb20 library and an EditText. The first absent id aborts bind with a NullPointerException
 * naming it, so a returned binding always has all six views.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonLogin;

  /**
   * The field type, not the id name, decides what bind accepts: button_staging must resolve to an
   * ImageView.
   */
  @NonNull
  public final ImageView buttonStaging;

  /**
   * Likewise button_switch_method must resolve to a TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonSwitchMethod;

  /**
   * Comes from the com.hbb20 library; the view under country_code_picker must be of that class.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final TextView textPrompt;

  private ZpActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button buttonLogin,
      @NonNull ImageView buttonStaging, @NonNull TextView buttonSwitchMethod,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editUsername,
      @NonNull TextView textPrompt) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonStaging = buttonStaging;
    this.buttonSwitchMethod = buttonSwitchMethod;
    this.countryCodePicker = countryCodePicker;
    this.editUsername = editUsername;
    this.textPrompt = textPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; attaching is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.zp_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checks follow field-name order, so with both button_login and text_prompt absent the error
      // names button_login.
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_staging;
      ImageView buttonStaging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStaging == null) {
        break missingId;
      }

      id = R.id.button_switch_method;
      TextView buttonSwitchMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchMethod == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.text_prompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ZpActivityLoginBinding((FrameLayout) rootView, buttonLogin, buttonStaging,
          buttonSwitchMethod, countryCodePicker, editUsername, textPrompt);
    }
    // id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
