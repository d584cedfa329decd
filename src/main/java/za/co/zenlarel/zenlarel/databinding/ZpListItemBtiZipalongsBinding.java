/*
 * Binds the zp_list_item_bti_zipalongs layout to its root LinearLayout, a FullScreenImageView for
 * the profile picture and a name TextView. Unlike its siblings, bind does not look up the
 * container by ID but reuses the root for it. So only two children are required, and either one
 * can trigger the NullPointerException.
 */
package za.co.zenlarel.zenlarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import za.co.zenlarel.zenlarel.R;
import za.co.zenlarel.zenlarel.views.FullScreenImageView;

public final class ZpListItemBtiZipalongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FullScreenImageView imageProfile;

  @NonNull
  public final TextView textZenlarelName;

  private ZpListItemBtiZipalongsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FullScreenImageView imageProfile,
      @NonNull TextView textZenlarelName) {
    this.rootView = rootView;
    this.container = container;
    this.imageProfile = imageProfile;
    this.textZenlarelName = textZenlarelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpListItemBtiZipalongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpListItemBtiZipalongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sets layout params on the root without adding it. The root is added only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.zp_list_item_bti_zipalongs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpListItemBtiZipalongsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // id is first assigned here, after the container cast, so a root that is not a LinearLayout
      // fails with ClassCastException before any lookup.
      id = R.id.image_profile;
      FullScreenImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_zenlarel_name;
      TextView textZenlarelName = ViewBindings.findChildViewById(rootView, id);
      if (textZenlarelName == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed twice, once as the root and once as
      // container.
      return new ZpListItemBtiZipalongsBinding((LinearLayout) rootView, container, imageProfile,
          textZenlarelName);
    }
    // Only image_profile or text_zenlarel_name can be named, e.g.
    // "za.co.zenlarel.zenlarel:id/image_profile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
