/*
 * Gives typed access to the views of the migration video layout: a skip control, a logo, a welcome
 * text and a YouTube player view, under a ScrollView root. inflate builds the tree from
 * R.layout.fragment_migration_video and passes it to bind. bind requires all four views and throws
 * a NullPointerException naming the first one that is absent.
 */
package za.co.d6.relay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import za.co.d6.relay.R;

public final class FragmentMigrationVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonSkip;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textWelcome;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private FragmentMigrationVideoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonSkip, @NonNull ImageView imageLogo,
      @NonNull TextView textWelcome, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.imageLogo = imageLogo;
    this.textWelcome = textWelcome;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_migration_video, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves the missing view's ID for the
      // message.
      id = com.d6.aeecommunicator.R.id.button_skip;
      LinearLayout buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      id = com.d6.aeecommunicator.R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentMigrationVideoBinding((ScrollView) rootView, buttonSkip, imageLogo,
          textWelcome, youtubePlayerView);
    }
    // For example, if only the player view is absent, the three earlier lookups pass, id still
    // holds youtube_player_view, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
