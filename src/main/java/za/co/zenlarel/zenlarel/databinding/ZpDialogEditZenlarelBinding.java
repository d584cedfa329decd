/*
 * Lets callers read the notes and passphrase text and reach the info container and scroll view
 * without findViewById. inflate builds the tree, and bind fills the four fields in order:
 * container, notes, passphrase, scroll view. bind throws on the first absent one; the root
 * LinearLayout is never looked up, only cast.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;

/**
 * Binding for zp_dialog_edit_zenlarel: an info container, notes and passphrase fields, and a
 * scroll view, all required.
 */
public final class ZpDialogEditZenlarelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerZenlarelInfo;

  @NonNull
  public final EditText editNotes;

  @NonNull
  public final EditText editPassphrase;

  @NonNull
  public final ScrollView scrollView;

  private ZpDialogEditZenlarelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerZenlarelInfo, @NonNull EditText editNotes,
      @NonNull EditText editPassphrase, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.containerZenlarelInfo = containerZenlarelInfo;
    this.editNotes = editNotes;
    this.editPassphrase = editPassphrase;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpDialogEditZenlarelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpDialogEditZenlarelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zp_dialog_edit_zenlarel, parent, false);
    // attachToParent true needs a non-null parent; inflate above only borrowed parent for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpDialogEditZenlarelBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is reassigned before each lookup so that, after a break, it
    // identifies the view that was missing.
    missingId: {
      id = R.id.container_zenlarel_info;
      LinearLayout containerZenlarelInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerZenlarelInfo == null) {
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

      // R.id.scroll_view is the same id ZpDialogReasonBinding looks up; each binding searches only
      // under its own rootView, so the two do not interfere.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ZpDialogEditZenlarelBinding((LinearLayout) rootView, containerZenlarelInfo,
          editNotes, editPassphrase, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
