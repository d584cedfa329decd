/*
 * Binds the zp_fragment_create_rider_request layout, whose root is a ScrollView, to typed fields
 * for its button, inner container, text field, spinner and text view. inflate hands the inflated
 * root to bind. bind looks up each child by id in order and throws, naming the first id it cannot
 * find. The root is exposed twice, through getRoot and through the container field.
 */
package za.co.zenlarel.zenlarel.databinding;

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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentCreateRiderRequestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Same object as rootView, because bind assigns the root itself here rather than looking it up.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout containerCreateTrip;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final TextView textCharLimit;

  private ZpFragmentCreateRiderRequestBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonNext, @NonNull ScrollView container,
      @NonNull LinearLayout containerCreateTrip, @NonNull EditText editDescription,
      @NonNull AppCompatSpinner spinnerOrganisations, @NonNull TextView textCharLimit) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.container = container;
    this.containerCreateTrip = containerCreateTrip;
    this.editDescription = editDescription;
    this.spinnerOrganisations = spinnerOrganisations;
    this.textCharLimit = textCharLimit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentCreateRiderRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpFragmentCreateRiderRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind works on the layout's own ScrollView root; when attaching
    // is requested, it is done afterwards.
    View root = inflater.inflate(R.layout.zp_fragment_create_rider_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentCreateRiderRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root view is taken by casting
      // instead. No lookup happens here, so id is not reassigned and this field cannot trigger a
      // break.
      ScrollView container = (ScrollView) rootView;

      id = R.id.container_create_trip;
      LinearLayout containerCreateTrip = ViewBindings.findChildViewById(rootView, id);
      if (containerCreateTrip == null) {
        break missingId;
      }

      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.spinner_organisations;
      // The layout's view under spinner_organisations must be an AppCompatSpinner, or this
      // assignment throws ClassCastException.
      AppCompatSpinner spinnerOrganisations = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrganisations == null) {
        break missingId;
      }

      id = R.id.text_char_limit;
      TextView textCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (textCharLimit == null) {
        break missingId;
      }

      return new ZpFragmentCreateRiderRequestBinding((ScrollView) rootView, buttonNext, container,
          containerCreateTrip, editDescription, spinnerOrganisations, textCharLimit);
    }
    // Runs only after a break, with id naming the failed lookup; for example, it names
    // text_char_limit when only that view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
