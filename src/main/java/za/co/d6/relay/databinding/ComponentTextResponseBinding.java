package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_text_response Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentTextResponseBinding implements ViewBinding {
  /**
   * Root card of the layout, returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Input field to collect text answer
   */
  @NonNull
  public final EditText editAnswer;

  /**
   * Text view for the question
   */
  @NonNull
  public final TextView textQuestion;

  private ComponentTextResponseBinding(@NonNull CardView rootView, @NonNull EditText editAnswer,
      @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.editAnswer = editAnswer;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentTextResponseBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentTextResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentTextResponseBinding from the given LayoutInflater as a child
   * of the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentTextResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the return value, as bind requires.
    View root = inflater.inflate(R.layout.component_text_response, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentTextResponseBinding to an already-inflated
   * component_text_response Layout.
   */
  @NonNull
  public static ComponentTextResponseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run answer field first, then question. The one missing first is what id holds when
    // the block breaks.
    missingId: {
      id = com.d6.aeecommunicator.R.id.edit_answer;
      EditText editAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ComponentTextResponseBinding((CardView) rootView, editAnswer, textQuestion);
    }
    // The message carries the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
