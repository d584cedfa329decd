/*
 * Shows the shared view model's image list in a fullscreen, swipeable viewer, with an overlay
 * bottom bar for saving or sharing the image currently on screen. The viewer is rebuilt each time
 * the list emits and opens at the position passed in the arguments. Paging updates pos, which the
 * menu actions, checkSavedStatus and the download receiver all use to pick the item. Saving runs
 * ImageHelper.saveImage on a background thread and then registers a download-complete receiver on
 * the activity; onDestroy unregisters it. Every status message reuses the single Snackbar held in
 * bar.
 */
package za.co.d6.relay.presentation.fragments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.stfalcon.imageviewer.StfalconImageViewer
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import za.co.d6.relay.R
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.utils.GlideApp
import za.co.d6.relay.utils.ImageHelper
import za.co.d6.relay.viewModels.FullScreenViewModel

class FullscreenImageFragment : ResponsiveBottomSheetDialogFragment(), KoinComponent {
    override fun getKoin(): Koin {
        return super<KoinComponent>.getKoin()
    }

    /**
     * Shared with the host activity through Koin, so this fragment only reads a list that is set
     * elsewhere.
     */
    private val viewModel: FullScreenViewModel by sharedViewModel()
    /**
     * Inflated in onViewCreated. It must exist before checkSavedStatus, the menu listener or the
     * receiver touch it.
     */
    lateinit var overlayView: View

    /**
     * The one visible status message. Each new message replaces it, and most paths dismiss the old
     * one first.
     */
    var bar: Snackbar? = null
    private val firebaseAnalytics: FirebaseAnalytics = get()

    /**
     * Index into viewModel.list. It must be a valid index whenever it is read, because the list is
     * indexed without a bounds check.
     */
    private var pos = 0
    /**
     * Id of the most recently started save, read later by the receiver. A second save overwrites
     * it.
     */
    private var downloadingItemId: String? = null
    /**
     * Set only after the receiver was registered while the fragment was added. onDestroy
     * unregisters through it.
     */
    private var receiverContext: Context? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_full_screen_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The "position" argument must be present and an Int, otherwise the cast throws.
        pos = arguments?.getSerializable("position") as Int

        // Inflated without a parent, because the image viewer attaches it as its overlay.
        overlayView = LayoutInflater.from(requireContext())
            .inflate(R.layout.overlay_share_save, null, false)

        // Runs before any viewer exists, so the list must already hold an item at pos.
        checkSavedStatus()

        overlayView.findViewById<BottomAppBar>(R.id.bottomAppBar).setOnMenuItemClickListener {

            // Looked up on each click, so the action applies to the image shown at that moment.
            val item = viewModel.list.value.orEmpty()[pos]

            when (it.itemId) {
                R.id.action_save -> {
                    if (item.sharingDownloadingEnabled) {
                        // The save action is hidden at once so the same image cannot be saved
                        // again mid-download. checkSavedStatus shows it again on failure or
                        // completion.
                        overlayView.findViewById<BottomAppBar>(R.id.bottomAppBar).menu.findItem(R.id.action_save).isVisible =
                            false
                        requireActivity().runOnUiThread {
                            bar = Snackbar.make(overlayView, getString(R.string.starting_download), Snackbar.LENGTH_SHORT)
                            bar?.show()
                        }
                        // Stored before the thread starts so the receiver can log it.
                        downloadingItemId = item.id.toString()
                        // Captured on the main thread. The background thread uses this reference
                        // rather than requireActivity, which throws once the fragment is detached.
                        val activity = requireActivity()
                        // The receiver is registered only after saveImage returns without an
                        // IOException.
                        Thread {
                            try {
                                ImageHelper.saveImage(activity.application, item.url, item.fileName)
                                activity.runOnUiThread {
                                    // If the fragment was detached meanwhile, nothing is
                                    // registered and receiverContext stays null.
                                    if (isAdded) {
                                        activity.registerReceiver(
                                            attachmentDownloadCompleteReceive,
                                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                                        )
                                        receiverContext = activity
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                activity.runOnUiThread {
                                    if (isAdded) {
                                        bar?.dismiss()
                                        bar = Snackbar.make(overlayView, getString(R.string.download_failed), Snackbar.LENGTH_SHORT)
                                        bar?.show()
                                        checkSavedStatus()
                                    }
                                }
                            }
                        }.start()
                    } else {
                        (requireActivity() as AppActivity).showGeneralMessage(
                            getString(R.string.downloads_disabled),
                            getString(R.string.download_sharing_disabled)
                        )
                    }
                }

                // Sharing runs without a thread here, and ImageHelper reports the outcome through
                // the listener.
                R.id.action_share -> {
                    if (item.sharingDownloadingEnabled) {
                        requireActivity().runOnUiThread {
                            bar?.dismiss()
                            bar = Snackbar.make(
                                overlayView,
                                getString(R.string.preparing_item),
                                Snackbar.LENGTH_SHORT
                            )
                            bar?.show()
                        }
                        ImageHelper.shareImage(
                            requireContext(),
                            item.url,
                            item.fileName,
                            object : ImageHelper.ShareImageListener {
                                // Success logs only the SHARE analytics event, with the item id,
                                // and shows no message.
                                override fun onCompleted() {
                                    val bundle = Bundle()
                                    bundle.putString(
                                        FirebaseAnalytics.Param.CONTENT_TYPE, "image"
                                    )
                                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.id.toString())
                                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
                                }

                                override fun onFailed() {
                                    // The snackbar is posted to the UI thread, so it works
                                    // whichever thread calls back.
                                    requireActivity().runOnUiThread {
                                        bar?.dismiss()
                                        bar = Snackbar.make(
                                            overlayView,
                                            getString(R.string.failed_to_share),
                                            Snackbar.LENGTH_SHORT
                                        )
                                        bar?.show()
                                    }
                                }
                            }
                        )
                    } else {
                        (requireActivity() as AppActivity).showGeneralMessage(
                            getString(R.string.sharing_disabled),
                            getString(R.string.download_sharing_disabled)
                        )
                    }
                }

                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }

        // Each list emission creates and shows a new viewer positioned at the current pos.
        viewModel.list.observe(viewLifecycleOwner) { list ->
            val builder = StfalconImageViewer.Builder(context, list) { view, item ->
                val circularProgressDrawable = CircularProgressDrawable(requireContext())
                circularProgressDrawable.setStrokeWidth(5f)
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE,
                        BlendModeCompat.SRC_ATOP
                    )
                circularProgressDrawable.start()
                // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache.
                GlideApp.with(requireActivity()).load(item.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(
                        circularProgressDrawable
                    ).into(view)
            }.withStartPosition(pos)
                .withOverlayView(overlayView)
                .withHiddenStatusBar(false).allowZooming(true)

            // Closing the viewer also closes this dialog fragment.
            builder.withDismissListener {
                dismiss()
            }

            // The listener receives the new page index. The icons are refreshed for that image.
            builder.withImageChangeListener {
                pos = it
                checkSavedStatus()
            }
            builder.show()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered only if an earlier save registered it.
        receiverContext?.unregisterReceiver(attachmentDownloadCompleteReceive)
        receiverContext = null
        super.onDestroy()
    }

    /**
     * Exactly one of the save and on-device actions is visible, depending on
     * ImageHelper.isImageSaved for the current item's file name.
     */
    private fun checkSavedStatus(){
        val item = viewModel.list.value.orEmpty()[pos]
        overlayView.findViewById<BottomAppBar>(R.id.bottomAppBar).menu.findItem(R.id.action_save).isVisible = !ImageHelper.isImageSaved(item.fileName)
        overlayView.findViewById<BottomAppBar>(R.id.bottomAppBar).menu.findItem(R.id.action_on_device).isVisible = ImageHelper.isImageSaved(item.fileName)
    }

    /**
     * Only the broadcast action is checked, not a download id, so any completed download delivered
     * here is logged against downloadingItemId.
     */
    private val attachmentDownloadCompleteReceive: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
                    // Uses the id of the item whose save was last started. With none, the logged
                    // id is the string "null".
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, downloadingItemId.toString())
                    firebaseAnalytics.logEvent("download", bundle)
                    // Analytics is logged even after the fragment is detached, but the UI is
                    // updated only while it is added.
                    if(isAdded){
                        requireActivity().runOnUiThread {
                            bar?.dismiss()
                            bar =
                                Snackbar.make(overlayView, getString(R.string.download_completed), Snackbar.LENGTH_SHORT)
                            bar?.show()
                            checkSavedStatus()

                        }
                    }
                }
            }
        }
}
