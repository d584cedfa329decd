/*
 * Binds the contact-form layout, whose root is a ScrollView, to six typed child references: a
 * Button, three LinearLayout containers, an EditText and a Spinner. inflate creates the tree and
 * hands the root to bind. bind looks each child up in declaration order and either builds the
 * binding or throws, naming the first missing id.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * getRoot narrows to ScrollView here, so code that casts the root must expect that type rather
 * than a ConstraintLayout.
 */
public final class FragmentContactFormBinding implements ViewBinding {
@NonNull
private final ScrollView rootView;

@NonNull
public final Button buttonSubmit;

@NonNull
public final LinearLayout containerEmpty;

@NonNull
public final LinearLayout containerForm;

@NonNull
public final LinearLayout containerTopics;

@NonNull
public final EditText editBody;

@NonNull
public final Spinner spinnerTopic;

private FragmentContactFormBinding(@NonNull ScrollView rootView, @NonNull Button buttonSubmit,
    @NonNull LinearLayout containerEmpty, @NonNull LinearLayout containerForm,
    @NonNull LinearLayout containerTopics, @NonNull EditText editBody,
    @NonNull Spinner spinnerTopic) {
  this.rootView = rootView;
  this.buttonSubmit = buttonSubmit;
  this.containerEmpty = containerEmpty;
  this.containerForm = containerForm;
  this.containerTopics = containerTopics;
  this.editBody = editBody;
  this.spinnerTopic = spinnerTopic;
}

@Override
@NonNull
public ScrollView getRoot() {
  return rootView;
}

@NonNull
public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates against parent only to get matching layout params, then attaches by hand so the result
 * is still the layout root. A null parent with attachToParent true throws NullPointerException at
 * addView.
 */
@NonNull
public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_contact_form, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Stops at the first child not found. For example, with container_form and spinner_topic both
 * absent, the break at container_form fires first and the message names it, while spinner_topic is
 * never looked up.
 */
@NonNull
public static FragmentContactFormBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = com.d6.aeecommunicator.R.id.button_submit;
    Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
    if (buttonSubmit == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.container_empty;
    LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
    if (containerEmpty == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.container_form;
    LinearLayout containerForm = ViewBindings.findChildViewById(rootView, id);
    if (containerForm == null) {
      break missingId;
    }

    id = R.id.container_topics;
    LinearLayout containerTopics = ViewBindings.findChildViewById(rootView, id);
    if (containerTopics == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.edit_body;
    // The field is typed as a plain EditText, so any EditText subclass placed under this id also
    // passes the assignment cast.
    EditText editBody = ViewBindings.findChildViewById(rootView, id);
    if (editBody == null) {
      break missingId;
    }

    id = com.d6.aeecommunicator.R.id.spinner_topic;
    Spinner spinnerTopic = ViewBindings.findChildViewById(rootView, id);
    if (spinnerTopic == null) {
      break missingId;
    }

    // The root must be a ScrollView, or this cast throws ClassCastException after all six children
    // were found.
    return new FragmentContactFormBinding((ScrollView) rootView, buttonSubmit, containerEmpty,
        containerForm, containerTopics, editBody, spinnerTopic);
  }
  // The message uses the id left by the last lookup, which is the first one that failed.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
