/*
 * Binds the eleven required views of the profile layout, under a FrameLayout root, to typed final
 * fields. Control runs from inflate, which builds the tree, to bind, which looks each view up in
 * order. bind either returns a binding with every field set or throws a NullPointerException for
 * the first id it cannot find. Fields are assigned once in the private constructor and never
 * change, so a binding stays tied to the one view tree it was built from.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the Material library's FloatingActionButton, so the layout must declare that class under
   * this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton buttonPickImage;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final LinearLayout containerBookingTrips;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editHomeAddress;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editNotes;

  @NonNull
  public final EditText editPassphrase;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textError;

  /**
   * Private; instances exist only through bind, after all eleven lookups have succeeded.
   */
  private ZpActivityProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonPickImage, @NonNull Button buttonUpdate,
      @NonNull LinearLayout containerBookingTrips, @NonNull EditText editFirstName,
      @NonNull EditText editHomeAddress, @NonNull EditText editLastName, @NonNull EditText editNotes,
      @NonNull EditText editPassphrase, @NonNull ImageView imageProfile,
      @NonNull ScrollView scrollView, @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonPickImage = buttonPickImage;
    this.buttonUpdate = buttonUpdate;
    this.containerBookingTrips = containerBookingTrips;
    this.editFirstName = editFirstName;
    this.editHomeAddress = editHomeAddress;
    this.editLastName = editLastName;
    this.editNotes = editNotes;
    this.editPassphrase = editPassphrase;
    this.imageProfile = imageProfile;
    this.scrollView = scrollView;
    this.textError = textError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, when given, only supplies layout params. attachToParent
    // set with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.zp_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run in the order below. If both edit_notes and text_error are missing, only
    // edit_notes is reported.
    missingId: {
      id = R.id.button_pick_image;
      FloatingActionButton buttonPickImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickImage == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.container_booking_trips;
      LinearLayout containerBookingTrips = ViewBindings.findChildViewById(rootView, id);
      if (containerBookingTrips == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      // The five EditText fields are checked separately; each must exist in the layout even if a
      // screen reads only some of them.
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_home_address;
      EditText editHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (editHomeAddress == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_notes;
      EditText editNotes = ViewBindings.findChildViewById(rootView, id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.edit_passphrase;
      EditText editPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (editPassphrase == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Like the others, the ScrollView is searched for below the root, so it must not be the root
      // itself.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ZpActivityProfileBinding((FrameLayout) rootView, buttonPickImage, buttonUpdate,
          containerBookingTrips, editFirstName, editHomeAddress, editLastName, editNotes,
          editPassphrase, imageProfile, scrollView, textError);
    }
    // id holds the failing lookup's value, since each step sets id before searching;
    // getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
