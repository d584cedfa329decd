/*
 * Binds the zp_fragment_update_trip layout, a ScrollView root with four EditText fields, an update
 * Button and a FloatingActionButton. The inflate methods build the tree and pass it to bind. bind
 * looks up the six children by ID in alphabetical order of field name and throws with the resource
 * name of the first one absent. The resulting object only holds final references; reading or
 * writing the fields' text is up to whoever holds the binding.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

public final class ZpFragmentUpdateTripBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editEventAddress;

  @NonNull
  public final EditText editEventName;

  @NonNull
  public final EditText editTime;

  /**
   * Stores references only; nulls are ruled out earlier by bind.
   */
  private ZpFragmentUpdateTripBinding(@NonNull ScrollView rootView,
      @NonNull FloatingActionButton buttonOpenLocation, @NonNull Button buttonUpdate,
      @NonNull EditText editDate, @NonNull EditText editEventAddress,
      @NonNull EditText editEventName, @NonNull EditText editTime) {
    this.rootView = rootView;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonUpdate = buttonUpdate;
    this.editDate = editDate;
    this.editEventAddress = editEventAddress;
    this.editEventName = editEventName;
    this.editTime = editTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpFragmentUpdateTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams unless attachToParent is true, in which case the root is
   * added to it and parent must be non-null.
   */
  @NonNull
  public static ZpFragmentUpdateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which is what
    // bind expects; true would return parent instead.
    View root = inflater.inflate(R.layout.zp_fragment_update_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpFragmentUpdateTripBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported below.
    int id;
    // The return inside this block is its only normal exit, so the code after it runs only after a
    // break, with id still naming the missing view.
    missingId: {
      // The result is cast to FloatingActionButton on assignment; a view of another type under
      // this ID throws ClassCastException rather than the missing-view error.
      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      // If both edit_date and edit_time were absent, only edit_date would be reported, since
      // lookups stop at the first failure.
      id = R.id.edit_date;
      EditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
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

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView is cast to ScrollView here, so a root
      // of another type fails only at this point.
      return new ZpFragmentUpdateTripBinding((ScrollView) rootView, buttonOpenLocation, buttonUpdate,
          editDate, editEventAddress, editEventName, editTime);
    }
    // Converts the numeric ID into its package:type/entry name; Resources.NotFoundException is
    // thrown instead if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
