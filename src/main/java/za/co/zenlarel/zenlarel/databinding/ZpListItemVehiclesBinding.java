/*
 * Holds typed references to the vehicle list item layout, a RelativeLayout with an image-pick
 * floating action button and a vehicle image. inflate builds the layout, optionally adds it to a
 * parent, and then calls bind. bind resolves the two children by id in order, button first. It
 * returns a binding only when both are present, and otherwise throws a NullPointerException naming
 * the first missing id.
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
 * A view binding class for the {@code za.co.zenlarel.zenlarel.R.layout.zp_list_item_vehicles} view.
 */
public final class ZpListItemVehiclesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton buttonPickImage;

  @NonNull
  public final ImageView imageVehicle;

  private ZpListItemVehiclesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton buttonPickImage, @NonNull ImageView imageVehicle) {
    this.rootView = rootView;
    this.buttonPickImage = buttonPickImage;
    this.imageVehicle = imageVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so that bind always receives
    // the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.zp_list_item_vehicles, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemVehiclesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when breaking out.
    int id;
    // If the button lookup fails, id still holds button_pick_image, so the error names that view
    // even though the image was never checked.
    missingId: {
      id = R.id.button_pick_image;
      FloatingActionButton buttonPickImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickImage == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      ImageView imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties bind to this layout's root type; another root type
      // raises ClassCastException.
      return new ZpListItemVehiclesBinding((RelativeLayout) rootView, buttonPickImage, imageVehicle);
    }
    // Resolves the failing id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
