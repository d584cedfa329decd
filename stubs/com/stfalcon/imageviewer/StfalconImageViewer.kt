// Stand-in for the StfalconImageViewer library (not served): a full-screen dialog that pages
// through a list of images with a swipe, starting at a given one, with an overlay view on top,
// double-tap zoom when allowed, and listeners for the image shown and for closing. Written from
// the calls the app makes.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows the images on a ViewPager2 in a full-screen dialog, with no pinch zoom and no swipe-down
 * dismissal, both of which the library's viewer has.
 */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    class Builder<T>(private val context: Context?, internal val images: List<T>, internal val loader: (ImageView, T) -> Unit) {
        internal var startPosition = 0
        internal var overlayView: View? = null
        internal var hiddenStatusBar = true
        internal var zooming = true
        internal var dismissListener: (() -> Unit)? = null
        internal var imageChangeListener: ((Int) -> Unit)? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withOverlayView(view: View) = apply { overlayView = view }
        fun withHiddenStatusBar(hidden: Boolean) = apply { hiddenStatusBar = hidden }
        fun allowZooming(allow: Boolean) = apply { zooming = allow }
        fun withDismissListener(listener: () -> Unit) = apply { dismissListener = listener }
        fun withImageChangeListener(listener: (Int) -> Unit) = apply { imageChangeListener = listener }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.show(context!!) }
    }

    private var dialog: Dialog? = null

    private fun show(context: Context) {
        val pager = ViewPager2(context).apply {
            setBackgroundColor(Color.BLACK)
            adapter = Pages()
            setCurrentItem(builder.startPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    builder.imageChangeListener?.invoke(position)
                }
            })
        }
        val root = FrameLayout(context)
        root.addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
        builder.overlayView?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            root.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
        }
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(root)
            if (!builder.hiddenStatusBar) window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setOnDismissListener { builder.dismissListener?.invoke() }
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private inner class Pages : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = builder.images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            if (builder.zooming) {
                val taps = GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent) = true
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Double tap only toggles between 1x and 2x about the view's centre, where
                        // the library zooms to the tapped point and by pinch.
                        val scale = if (image.scaleX > 1f) 1f else 2f
                        image.scaleX = scale
                        image.scaleY = scale
                        return true
                    }
                })
                image.setOnTouchListener { _, event -> taps.onTouchEvent(event) }
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            image.scaleX = 1f
            image.scaleY = 1f
            builder.loader(image, builder.images[position])
        }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
