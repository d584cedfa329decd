/*
 * Binds the file-response card, which holds a question text, an add control and a file row with an
 * icon and a name. Both inflate overloads build the view from component_file_response and hand its
 * root to bind. bind resolves the five children by ID in a fixed order, and the first missing one
 * aborts with an exception naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

public final class ComponentFileResponseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonAdd;

  /**
   * Unlike the file card binding, where containerFile is the root card, here it is a separate
   * LinearLayout found by ID inside the card.
   */
  @NonNull
  public final LinearLayout containerFile;

  @NonNull
  public final ImageView imageFileType;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textQuestion;

  /**
   * Private. Only bind calls it, after all five lookups succeed.
   */
  private ComponentFileResponseBinding(@NonNull CardView rootView, @NonNull ImageView buttonAdd,
      @NonNull LinearLayout containerFile, @NonNull ImageView imageFileType,
      @NonNull TextView textFileName, @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.containerFile = containerFile;
    this.imageFileType = imageFileType;
    this.textFileName = textFileName;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFileResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFileResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the card, which bind needs as its search root.
    View root = inflater.inflate(R.layout.component_file_response, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFileResponseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups search beneath rootView, and the order sets which ID is reported when several are
      // missing: button_add first.
      id = com.d6.aeecommunicator.R.id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_file;
      LinearLayout containerFile = ViewBindings.findChildViewById(rootView, id);
      if (containerFile == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_file_type;
      ImageView imageFileType = ViewBindings.findChildViewById(rootView, id);
      if (imageFileType == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView. Any other root class throws
      // ClassCastException.
      return new ComponentFileResponseBinding((CardView) rootView, buttonAdd, containerFile,
          imageFileType, textFileName, textQuestion);
    }
    // id still holds the lookup that failed, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
