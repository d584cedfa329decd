/*
 * Holds the views of the fragment_user_details layout: a ScrollView root with a heading, first-
 * and last-name fields, a help text view, a next Button and a bottom section. Callers inflate it
 * through either inflate overload, or call bind on an existing root. bind finds all six views by
 * id in a fixed order and builds the binding only when every one is present; otherwise it throws,
 * naming the first one missing.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class FragmentUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final TextView textHeading;

  private FragmentUserDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView buttonHelp,
      @NonNull Button buttonNext, @NonNull EditText editFirstName, @NonNull EditText editLastName,
      @NonNull LinearLayout sectionBottom, @NonNull TextView textHeading) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonNext = buttonNext;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.sectionBottom = sectionBottom;
    this.textHeading = textHeading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. The optional attach then happens here,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported when several are missing. With both
    // edit_last_name and section_bottom absent, the chain breaks at edit_last_name, and the
    // message names only that one.
    missingId: {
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

      id = com.d6.aeecommunicator.R.id.edit_first_name;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.section_bottom;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_heading;
      TextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The ScrollView cast throws
      // ClassCastException for a layout with a different root type.
      return new FragmentUserDetailsBinding((ScrollView) rootView, buttonHelp, buttonNext,
          editFirstName, editLastName, sectionBottom, textHeading);
    }
    // Converts the stored id to its resource name, so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
