package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;

/**
 * A standard class that holds direct references to views
 * defined in a layout XML file without going through findViewById.
 */
public final class GridItemMediaThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final CardView loaderOverlay;

  private GridItemMediaThumbBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ImageView imagePlaceholder,
      @NonNull CardView loaderOverlay) {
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
   * {@code R.layout.grid_item_media_thumb}. Calling this method is the equivalent of
   * calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater LayoutInflater used to inflate the XML resource.
   * @return A newly created instance of the generated binding class.
   */
  @NonNull
  public static GridItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the binding class from XML as described by
   * {@code R.layout.grid_item_media_thumb}.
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
  public static GridItemMediaThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only supplies the LayoutParams type for the root.
    View root = inflater.inflate(R.layout.grid_item_media_thumb, parent, false);
    // attachToParent must not be true with a null parent, or addView throws NullPointerException.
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
  public static GridItemMediaThumbBinding bind(@NonNull View view) {
    // id tracks the current lookup so a failure can report which view was missing.
    int id;
    missingId: {
      id = com.hbb20.R.id.image;
      // The lookup result is not type-checked until this assignment. A view with this ID that is
      // not an AppCompatImageView throws ClassCastException here rather than breaking out.
      AppCompatImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(view, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.loader_overlay;
      // Here loaderOverlay must be a CardView, not a FrameLayout as in the other grid item
      // layouts.
      CardView loaderOverlay = ViewBindings.findChildViewById(view, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new GridItemMediaThumbBinding((FrameLayout) view, image, imagePlaceholder,
          loaderOverlay);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
