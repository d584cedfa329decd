/*
 * Holds the three views of the fragment_view_video layout: the root FrameLayout, a loader overlay
 * FrameLayout and a YouTubePlayerView. inflate inflates the layout without attaching it, adds it
 * to the parent only on request, then calls bind. bind looks up the two child IDs in order and
 * throws a NullPointerException naming the first one it can't find.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import za.co.d6.relay.R;

public final class FragmentViewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loaderOverlay;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FragmentViewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loaderOverlay, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.loaderOverlay = loaderOverlay;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; passing true for attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewVideoBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the error message names the view that was missing.
    int id;
    missingId: {
      id = com.d6.aeecommunicator.R.id.loader_overlay;
      FrameLayout loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root isn't a FrameLayout.
      return new FragmentViewVideoBinding((FrameLayout) rootView, loaderOverlay, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
