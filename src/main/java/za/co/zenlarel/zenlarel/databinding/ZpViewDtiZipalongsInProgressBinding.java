/*
 * Holds typed references to the in-progress zipalong layout, a LinearLayout with three floating
 * action buttons (notes, open location, phone) and a passphrase text view. inflate builds the
 * layout and passes it to bind. bind looks up the four children by id in that fixed order and
 * wraps them with the root, throwing a NullPointerException at the first absent id. Because the
 * fields are final, the references stay the same after binding.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the
 * {@code za.co.zenlarel.zenlarel.R.layout.zp_view_dti_zipalongs_in_progress} view.
 */
public final class ZpViewDtiZipalongsInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonNotes;

  @NonNull
  public final FloatingActionButton buttonOpenLocation;

  @NonNull
  public final FloatingActionButton buttonPhone;

  @NonNull
  public final TextView textPassphrase;

  /**
   * Private, so an instance exists only after bind has found all four children.
   */
  private ZpViewDtiZipalongsInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonNotes,
      @NonNull FloatingActionButton buttonOpenLocation,
      @NonNull FloatingActionButton buttonPhone,
      @NonNull TextView textPassphrase) {
    this.rootView = rootView;
    this.buttonNotes = buttonNotes;
    this.buttonOpenLocation = buttonOpenLocation;
    this.buttonPhone = buttonPhone;
    this.textPassphrase = textPassphrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpViewDtiZipalongsInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container and the
    // view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpViewDtiZipalongsInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's root; attaching to parent, if
    // requested, is done afterwards.
    View root = inflater.inflate(R.layout.zp_view_dti_zipalongs_in_progress, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpViewDtiZipalongsInProgressBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // Lookups run in the order notes, open location, phone, passphrase, and the first null breaks
    // out with its id. If both notes and phone are missing, for example, only button_notes is
    // reported.
    missingId: {
      id = R.id.button_notes;
      // The result type is fixed by the variable, so a view with this id of another type raises
      // ClassCastException instead of the missing-view error.
      FloatingActionButton buttonNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotes == null) {
        break missingId;
      }

      id = R.id.button_open_location;
      FloatingActionButton buttonOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenLocation == null) {
        break missingId;
      }

      id = R.id.button_phone;
      FloatingActionButton buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.text_passphrase;
      TextView textPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (textPassphrase == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout.
      return new ZpViewDtiZipalongsInProgressBinding((LinearLayout) rootView, buttonNotes,
          buttonOpenLocation, buttonPhone, textPassphrase);
    }
    // Resolves the failing id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
