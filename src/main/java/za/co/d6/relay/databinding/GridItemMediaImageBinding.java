package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.SquareImageView;

/**
 * A standard class that holds direct references to views
 * defined in a layout XML file without going through findViewById.
 */
public final class GridItemMediaImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final FrameLayout loaderOverlay;

  private GridItemMediaImageBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView image,
      @NonNull ImageView imagePlaceholder, @NonNull FrameLayout loaderOverlay) {
    this.rootView = rootView;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
    this.loaderOverlay = loaderOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.grid_item_media_image}. Calling this method is the equivalent of
   * calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static GridItemMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.grid_item_media_image}.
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
  public static GridItemMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent is passed only so the root gets
    // LayoutParams of the parent's type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.grid_item_media_image, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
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
  public static GridItemMediaImageBinding bind(@NonNull View view) {
    // id always holds the ID last looked up, so when a lookup fails the message below names
    // exactly that view.
    int id;
    // Views are looked up in field order. The first one not found leaves the block, and the later
    // lookups are skipped.
    missingId: {
      id = com.hbb20.R.id.image;
      SquareImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(view, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.loader_overlay;
      FrameLayout loaderOverlay = ViewBindings.findChildViewById(view, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GridItemMediaImageBinding((FrameLayout) view, image, imagePlaceholder,
          loaderOverlay);
    }
    // Reached only through a break, when a required child is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
