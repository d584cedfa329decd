package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * A standard class that holds direct references to views
 * defined in a layout XML file without going through findViewById.
 */
public final class ItemFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View containerOverlay;

  @NonNull
  public final ImageView imageEnlarge;

  private ItemFullScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull View containerOverlay, @NonNull ImageView imageEnlarge) {
    this.rootView = rootView;
    this.containerOverlay = containerOverlay;
    this.imageEnlarge = imageEnlarge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.item_full_screen_image}. Calling this method is the equivalent of
   * calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.item_full_screen_image}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @param parent Optional view to be the parent of the generated hierarchy if {@code attachToParent}
   * is true, and it determines which LayoutParams to use when {@code attachToParent} is false.
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}.
   * If false, {@code parent} is only used to create the correct subclass of LayoutParams for the
   * root view in the XML.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view. parent is passed only so the root gets matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_full_screen_image, parent, false);
    // A null parent combined with a true attachToParent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} with a new instance of the binding class.
   *
   * @param view The view corresponding to the root of the layout.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static ItemFullScreenImageBinding bind(@NonNull View view) {
    // id is updated before each lookup, so the exception after the block reports the view that
    // failed.
    int id;
    missingId: {
      id = com.d6.aeecommunicator.R.id.container_overlay;
      // containerOverlay is typed as a plain View, so any view type with this ID is accepted.
      View containerOverlay = ViewBindings.findChildViewById(view, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_enlarge;
      // This one must be an ImageView. Another view type with this ID throws ClassCastException on
      // assignment.
      ImageView imageEnlarge = ViewBindings.findChildViewById(view, id);
      if (imageEnlarge == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemFullScreenImageBinding((RelativeLayout) view, containerOverlay,
          imageEnlarge);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
