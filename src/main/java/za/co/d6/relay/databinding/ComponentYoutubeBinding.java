package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import za.co.d6.relay.R;

/**
 * <p>A view binding for the component_youtube Layout.</p>
 *
 * @see android.view.View
 * @see androidx.viewbinding.ViewBinding
 */
public final class ComponentYoutubeBinding implements ViewBinding {
  /**
   * Root card of the layout, returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The player view
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ComponentYoutubeBinding(@NonNull CardView rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of ComponentYoutubeBinding from the given LayoutInflater.
   */
  @NonNull
  public static ComponentYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of ComponentYoutubeBinding from the given LayoutInflater as a child of
   * the given parent ViewGroup.
   *
   * @param parent Optional parent ViewGroup.
   * @param attachToParent when true the root of the returned hierarchy is attached to the parent.
   */
  @NonNull
  public static ComponentYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.component_youtube, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of ComponentYoutubeBinding to an already-inflated component_youtube Layout.
   */
  @NonNull
  public static ComponentYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view there is no labeled block. The failure is thrown directly,
    // naming this ID.
    YouTubePlayerView youtubePlayerView;
    id = com.d6.aeecommunicator.R.id.youtube_player_view;
    youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
    if (youtubePlayerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a CardView.
    return new ComponentYoutubeBinding((CardView) rootView, youtubePlayerView);
  }
}
