/*
 * Shows a YouTube video inside a notice. setNotice casts the component, turns off the player
 * view's automatic setup, and then initializes the player with a listener and with options that
 * hide the built-in controls. When the player is ready, the listener cues the component's video,
 * keeps the player in the public field and installs the default UI controller's view as the
 * player's UI. Each time playback enters the playing state, the listener logs a
 * message_interaction analytics event carrying the notice and component ids.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.YoutubeComponent

class YoutubeComponentView(context: Context) : ComponentView(context) {
    
    /**
     * Assigned at the start of setNotice, before the player is initialized, so it is already set
     * when onReady reads its videoId.
     */
    private lateinit var _component : YoutubeComponent
    
    /**
     * Stays null until onReady fires, so callers must check for null before using it.
     */
    var player : YouTubePlayer? = null
    private var youtubeRecoveryLauncher : ActivityResultLauncher<Intent>? = null
    val RECOVERY_DIALOG_REQUEST = 1

    init {
        inflate(context, R.layout.component_youtube, this)
    }
    
    override fun setNotice(noticeId : UUID, componentId : UUID, component: Any) {
        _component = component as YoutubeComponent

        // The player is set up by the initialize call below with custom options, so automatic
        // initialization is switched off first.
        findViewById<YouTubePlayerView>(R.id.youtube_player_view).enableAutomaticInitialization = false
        val listener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
                val playerUiController = DefaultPlayerUiController(youTubePlayerView, youTubePlayer)
                // cueVideo loads the video at 0 seconds without starting it, so the PLAYING event
                // below fires only after the user presses play.
                youTubePlayer.cueVideo(_component.videoId, 0f)
                player = youTubePlayer

                youTubePlayerView.setCustomPlayerUi(playerUiController.rootView)
            }

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                super.onStateChange(youTubePlayer, state)

                // This runs on every change into PLAYING, so resuming after a pause logs another
                // event.
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    val bundle = Bundle()
                    bundle.putString("interaction", "message_watch_video")
                    bundle.putString("notice_id", noticeId.toString())
                    bundle.putString("item_id", componentId.toString())
                    firebaseAnalytics.logEvent("message_interaction", bundle)
                }
            }
        }

        val options = IFramePlayerOptions.Builder()
            .controls(0) // hide the player's built-in controls
            .build()

        findViewById<YouTubePlayerView>(R.id.youtube_player_view).initialize(listener, options)
    }

}
