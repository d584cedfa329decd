/*
 * Gives typed access to the create-event screen's views. These are six text fields for name,
 * address and start and end date and time, an organisation spinner, a create button, an error
 * label and the scroll view. inflate builds the view tree and passes it to bind. bind resolves ten
 * children by id, in a fixed order, and stops at the first one absent. With all ten present, it
 * returns them as public final fields.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * Built only by bind, so every field of a returned binding refers to a view that was found.
 */
public final class ZpActivityCreateEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final EditText editEndDate;

  @NonNull
  public final EditText editEndTime;

  @NonNull
  public final EditText editEventAddress;

  @NonNull
  public final EditText editEventName;

  @NonNull
  public final EditText editStartDate;

  @NonNull
  public final EditText editStartTime;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerOrganisations;

  @NonNull
  public final TextView textError;

  private ZpActivityCreateEventBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreate, @NonNull EditText editEndDate, @NonNull EditText editEndTime,
      @NonNull EditText editEventAddress, @NonNull EditText editEventName,
      @NonNull EditText editStartDate, @NonNull EditText editStartTime,
      @NonNull ScrollView scrollView, @NonNull AppCompatSpinner spinnerOrganisations,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.editEndDate = editEndDate;
    this.editEndTime = editEndTime;
    this.editEventAddress = editEventAddress;
    this.editEventName = editEventName;
    this.editStartDate = editStartDate;
    this.editStartTime = editStartTime;
    this.scrollView = scrollView;
    this.spinnerOrganisations = spinnerOrganisations;
    this.textError = textError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout's own top view. It is added to
    // parent by hand only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.zp_activity_create_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityCreateEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each null lookup breaks out of this labelled block and leaves its id in id. The lookups run
    // in a fixed order, so if edit_event_name and text_error are both absent, only edit_event_name
    // is reported.
    missingId: {
      id = R.id.button_create;
      // ViewBindings.findChildViewById walks rootView's children, not rootView itself, and returns
      // null when rootView has no children to search.
      Button buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.edit_end_date;
      EditText editEndDate = ViewBindings.findChildViewById(rootView, id);
      if (editEndDate == null) {
        break missingId;
      }

      id = R.id.edit_end_time;
      EditText editEndTime = ViewBindings.findChildViewById(rootView, id);
      if (editEndTime == null) {
        break missingId;
      }

      id = R.id.edit_event_address;
      EditText editEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEventAddress == null) {
        break missingId;
      }

      id = R.id.edit_event_name;
      EditText editEventName = ViewBindings.findChildViewById(rootView, id);
      if (editEventName == null) {
        break missingId;
      }

      id = R.id.edit_start_date;
      EditText editStartDate = ViewBindings.findChildViewById(rootView, id);
      if (editStartDate == null) {
        break missingId;
      }

      id = R.id.edit_start_time;
      EditText editStartTime = ViewBindings.findChildViewById(rootView, id);
      if (editStartTime == null) {
        break missingId;
      }

      // Found by id like the others, even though it may be a parent of some of the fields.
      // Descendant search reaches views nested inside it too.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_organisations;
      AppCompatSpinner spinnerOrganisations = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrganisations == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // All ten lookups succeeded. Casting the root throws ClassCastException if the layout's top
      // view is not a RelativeLayout.
      return new ZpActivityCreateEventBinding((RelativeLayout) rootView, buttonCreate, editEndDate,
          editEndTime, editEventAddress, editEventName, editStartDate, editStartTime, scrollView,
          spinnerOrganisations, textError);
    }
    // Reached only through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
