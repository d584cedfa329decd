/*
 * Ties the compose-content layout to typed references for its nineteen child views, so callers
 * reach them as fields instead of looking each one up by id. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds every required child in a fixed order and
 * hands them all to the private constructor. bind can also be called directly on a root inflated
 * elsewhere. Each binding refers only to the one tree it was built from.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.d6.relay.R;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * views of a single inflation; inflating again needs a new binding.
 */
public final class FragmentComposeContentBinding implements ViewBinding {
/**
 * Kept private and reached through getRoot, which narrows the ViewBinding return type to
 * ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView buttonCamera;

@NonNull
public final ImageView buttonFile;

@NonNull
public final ImageView buttonImage;

@NonNull
public final LinearLayout buttonSelectChannels;

@NonNull
public final FloatingActionButton buttonSend;

@NonNull
public final Chip chipImportant;

@NonNull
public final LinearLayout containerBody;

@NonNull
public final AppCompatEditText editBody;

@NonNull
public final TextInputEditText editTitle;

@NonNull
public final ChipGroup groupChannels;

@NonNull
public final LinearLayout groupFiles;

@NonNull
public final LinearLayout loaderCompose;

@NonNull
public final NestedScrollView scroll;

@NonNull
public final LinearLayout sectionBottom;

@NonNull
public final AppCompatSpinner spinnerCommunities;

@NonNull
public final TextView textCounter;

@NonNull
public final TextInputLayout textField;

@NonNull
public final TextView textHint;

@NonNull
public final TextView textLoader;

private FragmentComposeContentBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView buttonCamera, @NonNull ImageView buttonFile,
    @NonNull ImageView buttonImage, @NonNull LinearLayout buttonSelectChannels,
    @NonNull FloatingActionButton buttonSend, @NonNull Chip chipImportant,
    @NonNull LinearLayout containerBody, @NonNull AppCompatEditText editBody,
    @NonNull TextInputEditText editTitle, @NonNull ChipGroup groupChannels,
    @NonNull LinearLayout groupFiles, @NonNull LinearLayout loaderCompose,
    @NonNull NestedScrollView scroll, @NonNull LinearLayout sectionBottom,
    @NonNull AppCompatSpinner spinnerCommunities, @NonNull TextView textCounter,
    @NonNull TextInputLayout textField, @NonNull TextView textHint,
    @NonNull TextView textLoader) {
  this.rootView = rootView;
  this.buttonCamera = buttonCamera;
  this.buttonFile = buttonFile;
  this.buttonImage = buttonImage;
  this.buttonSelectChannels = buttonSelectChannels;
  this.buttonSend = buttonSend;
  this.chipImportant = chipImportant;
  this.containerBody = containerBody;
  this.editBody = editBody;
  this.editTitle = editTitle;
  this.groupChannels = groupChannels;
  this.groupFiles = groupFiles;
  this.loaderCompose = loaderCompose;
  this.scroll = scroll;
  this.sectionBottom = sectionBottom;
  this.spinnerCommunities = spinnerCommunities;
  this.textCounter = textCounter;
  this.textField = textField;
  this.textHint = textHint;
  this.textLoader = textLoader;
}

/**
 * Returns the same object bind received, already cast, so adding it to a container places the
 * whole layout.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * With no parent, the inflater has no container to build layout params from, so the root's layout_
 * attributes get no params to apply to until it is added somewhere.
 */
@NonNull
public static FragmentComposeContentBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing parent with attachToParent false lets the inflater build layout params for the root from
 * parent while still returning the layout root itself rather than parent. The attach is then done
 * by hand. When attachToParent is true, parent must be non-null, because addView is called on it
 * and a null parent throws NullPointerException.
 */
@NonNull
public static FragmentComposeContentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_compose_content, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // bind runs after any attach, so if a view is missing the exception is thrown while the root is
  // already added to parent.
  return bind(root);
}

/**
 * Looks up each child by id beneath rootView in field order. The first lookup that returns null
 * ends the search, and because id still holds that lookup's value, the message names exactly that
 * view. For example, with both edit_body and text_hint absent, edit_body is reported and text_hint
 * is never checked.
 */
@NonNull
public static FragmentComposeContentBinding bind(@NonNull View rootView) {
  int id;
  // The labeled block acts as a single failure exit: every break lands just after the block with
  // id set, while a full match returns from inside it.
  missingId: {
    id = com.d6.aeecommunicator.R.id.button_camera;
    // findChildViewById is generic, so its result is cast to the declared type at this assignment.
    // A view of another class under this id fails with ClassCastException rather than yielding
    // null.
    ImageView buttonCamera = ViewBindings.findChildViewById(rootView, id);
    if (buttonCamera == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.button_file;
    ImageView buttonFile = ViewBindings.findChildViewById(rootView, id);
    if (buttonFile == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.button_image;
    ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
    if (buttonImage == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.button_select_channels;
    LinearLayout buttonSelectChannels = ViewBindings.findChildViewById(rootView, id);
    if (buttonSelectChannels == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.button_send;
    FloatingActionButton buttonSend = ViewBindings.findChildViewById(rootView, id);
    if (buttonSend == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.chip_important;
    Chip chipImportant = ViewBindings.findChildViewById(rootView, id);
    if (chipImportant == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.container_body;
    LinearLayout containerBody = ViewBindings.findChildViewById(rootView, id);
    if (containerBody == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.edit_body;
    AppCompatEditText editBody = ViewBindings.findChildViewById(rootView, id);
    if (editBody == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.edit_title;
    TextInputEditText editTitle = ViewBindings.findChildViewById(rootView, id);
    if (editTitle == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.group_channels;
    ChipGroup groupChannels = ViewBindings.findChildViewById(rootView, id);
    if (groupChannels == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.group_files;
    LinearLayout groupFiles = ViewBindings.findChildViewById(rootView, id);
    if (groupFiles == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.loader_compose;
    LinearLayout loaderCompose = ViewBindings.findChildViewById(rootView, id);
    if (loaderCompose == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.scroll;
    NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
    if (scroll == null) {
      break missingId;
    }

    id = R.id.section_bottom;
    LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
    if (sectionBottom == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.spinner_communities;
    AppCompatSpinner spinnerCommunities = ViewBindings.findChildViewById(rootView, id);
    if (spinnerCommunities == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.text_counter;
    TextView textCounter = ViewBindings.findChildViewById(rootView, id);
    if (textCounter == null) {
      break missingId;
    }

    id = R.id.textField;
    TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
    if (textField == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.text_hint;
    TextView textHint = ViewBindings.findChildViewById(rootView, id);
    if (textHint == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.text_loader;
    TextView textLoader = ViewBindings.findChildViewById(rootView, id);
    if (textLoader == null) {
      break missingId;
    }

    // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
    // here, after all nineteen children were found.
    return new FragmentComposeContentBinding((ConstraintLayout) rootView, buttonCamera, buttonFile,
        buttonImage, buttonSelectChannels, buttonSend, chipImportant, containerBody, editBody,
        editTitle, groupChannels, groupFiles, loaderCompose, scroll, sectionBottom,
        spinnerCommunities, textCounter, textField, textHint, textLoader);
  }
  // getResourceName turns the numeric id into its package:type/name form, so the message carries a
  // readable name such as one ending in id/button_send.
  String missingId = rootView.getResources().getResourceName(id);
  // Throwing instead of returning null means a caller never holds a binding with an absent view.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
