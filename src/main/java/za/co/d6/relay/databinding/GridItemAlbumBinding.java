/*
 * Holds the five child views of the grid_item_album layout and its root FrameLayout. inflate
 * inflates the layout without attaching it, adds it to the parent only on request, and then calls
 * bind. bind looks up image, placeholder, loader overlay, amount and name in that order. It throws
 * a NullPointerException naming the first ID that isn't found, so a binding exists only when all
 * five views are present.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.d6.relay.R;
import za.co.d6.relay.presentation.views.SquareImageView;

public final class GridItemAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final FrameLayout loaderOverlay;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textName;

  private GridItemAlbumBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView image,
      @NonNull ImageView imagePlaceholder, @NonNull FrameLayout loaderOverlay,
      @NonNull TextView textAmount, @NonNull TextView textName) {
    this.rootView = rootView;
    this.image = image;
    this.imagePlaceholder = imagePlaceholder;
    this.loaderOverlay = loaderOverlay;
    this.textAmount = textAmount;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.grid_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemAlbumBinding bind(@NonNull View rootView) {
    // id holds the last ID tried so the error at the end can name it.
    int id;
    missingId: {
      // findChildViewById matches views by integer ID, so only the value of each constant matters,
      // whichever generated R class it is read from.
      id = com.hbb20.R.id.image;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException instead of breaking out.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.loader_overlay;
      FrameLayout loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root isn't a FrameLayout.
      return new GridItemAlbumBinding((FrameLayout) rootView, image, imagePlaceholder,
          loaderOverlay, textAmount, textName);
    }
    // getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
