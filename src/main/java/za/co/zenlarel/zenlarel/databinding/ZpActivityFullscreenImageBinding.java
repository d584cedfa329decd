/*
 * Binds the full-screen image layout: inflate builds R.layout.zp_activity_fullscreen_image and
 * bind picks out an overlay view and an ImageView by id. It throws a NullPointerException naming
 * whichever id is absent first. The RelativeLayout root is kept privately and returned from
 * getRoot.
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

import za.co.zenlarel.zenlarel.R;

public final class ZpActivityFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under container_overlay is accepted.
   */
  @NonNull
  public final View containerOverlay;

  @NonNull
  public final ImageView imageEnlarge;

  private ZpActivityFullscreenImageBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ZpActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZpActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.zp_activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZpActivityFullscreenImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.container_overlay;
      View containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.image_enlarge;
      ImageView imageEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (imageEnlarge == null) {
        break missingId;
      }

      // Only reached when both views were found.
      return new ZpActivityFullscreenImageBinding((RelativeLayout) rootView, containerOverlay,
          imageEnlarge);
    }
    // If container_overlay is absent, id still equals R.id.container_overlay and image_enlarge is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
