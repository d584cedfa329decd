/*
 * Holds typed references to the zipalong list item layout: a RelativeLayout root with an
 * image-pick floating action button and a profile image. Both inflate overloads end in bind, which
 * finds the two children by id and wraps them with the root. If a child is missing, bind throws a
 * NullPointerException whose message holds the resource name of the first id not found. The lookup
 * order, button then image, decides which id is reported when both are missing.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import za.co.zenlarel.zenlarel.R;

/**
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_list_item_zipalongs}
 * view.
 */
public final class ZpListItemZipalongsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton buttonPickImage;

  @NonNull
  public final ImageView imageProfile;

  private ZpListItemZipalongsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton buttonPickImage, @NonNull ImageView imageProfile) {
    this.rootView = rootView;
    this.buttonPickImage = buttonPickImage;
    this.imageProfile = imageProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root, not the parent, is what reaches bind;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.zp_list_item_zipalongs, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemZipalongsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // A null result from any lookup jumps past the return to the error path, carrying the id of
    // that view.
    missingId: {
      id = R.id.button_pick_image;
      FloatingActionButton buttonPickImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickImage == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ZpListItemZipalongsBinding((RelativeLayout) rootView, buttonPickImage,
          imageProfile);
    }
    // getResourceName converts the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
