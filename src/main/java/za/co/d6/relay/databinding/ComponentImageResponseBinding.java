/*
 * Binds the image-response layout, giving typed access to its add button, init control, image
 * view, progress bar and question text. Both inflate overloads create the view from
 * component_image_response and pass it to bind. bind checks each child by ID in declaration order
 * and either returns a fully populated binding or throws, naming the first ID it could not find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.d6.relay.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ComponentImageResponseBinding implements ViewBinding {
  /**
   * Unlike the card-rooted bindings, the root here is a LinearLayout. bind casts to it, so any
   * other root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonAdd;

  /**
   * Held as a LinearLayout, so only LinearLayout and View members apply to it.
   */
  @NonNull
  public final LinearLayout buttonInit;

  /**
   * Found by ID like the others. The generic lookup result is cast on assignment, so a different
   * view class under this ID throws ClassCastException.
   */
  @NonNull
  public final FullScreenImageView containerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textQuestion;

  /**
   * Private. Only bind constructs it, once all five views are found.
   */
  private ComponentImageResponseBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonAdd, @NonNull LinearLayout buttonInit,
      @NonNull FullScreenImageView containerImage, @NonNull ProgressBar progressBar,
      @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonInit = buttonInit;
    this.containerImage = containerImage;
    this.progressBar = progressBar;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentImageResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentImageResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.component_image_response, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentImageResponseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups search beneath rootView, in this order. A missing button_add is reported even if
      // later views are also missing.
      id = com.d6.aeecommunicator.R.id.button_add;
      FloatingActionButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.button_init;
      LinearLayout buttonInit = ViewBindings.findChildViewById(rootView, id);
      if (buttonInit == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.container_image;
      FullScreenImageView containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      return new ComponentImageResponseBinding((LinearLayout) rootView, buttonAdd, buttonInit,
          containerImage, progressBar, textQuestion);
    }
    // id holds the ID whose lookup failed, and it is resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
