/*
 * Binds the fragment_update_phone layout: a ScrollView root with a next Button, a
 * ConstraintLayout, a CountryCodePicker and an EditText for the number. The inflate overloads
 * build the tree and hand its root to bind. bind resolves the four views by id in turn and returns
 * a binding, or throws a NullPointerException naming the first id it could not find. Fields are
 * final, so the binding stays tied to the tree it was created from.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import za.co.d6.relay.R;

public final class FragmentUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the country_code_picker id. Like every field here, it is non-null once bind
   * returns.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editPhoneNumber;

  private FragmentUpdatePhoneBinding(@NonNull ScrollView rootView, @NonNull Button buttonNext,
      @NonNull ConstraintLayout container, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText editPhoneNumber) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.container = container;
    this.countryCodePicker = countryCodePicker;
    this.editPhoneNumber = editPhoneNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than parent because attachToRoot is false. A given parent
    // only supplies layout params, unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.fragment_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentUpdatePhoneBinding((ScrollView) rootView, buttonNext, container,
          countryCodePicker, editPhoneNumber);
    }
    // Only reached through a break. The resource name lets the exception say which view was not
    // found, such as edit_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
