/*
 * Shows media thumbnails in a RecyclerView grid, loading each item's medium image URL with Glide
 * into a center-cropped, cross-faded image. Binding a row shows an animated loader, hides the
 * error image and starts the load. The request listener then hides the loader, and on failure also
 * shows the error image. Each item view stores its position as its tag and shares one click
 * listener, so that listener can read the tag to find the tapped item. setMediaItems replaces the
 * list and redraws every row.
 */
package za.co.d6.relay.presentation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.Media
import za.co.d6.relay.utils.GlideApp

class AlbumAdapter(private val context: Context, private var data: List<Media>, private val listener: View.OnClickListener) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {
    /**
     * Starts at 3; setNumColumns changes it and redraws all rows.
     */
    private var numColumns = 3

    /**
     * Connects the UI Views with the data model.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val media = data[position]
        // Either branch treats the attributes as an Image, so a media item whose attributes are
        // not an Image makes this cast throw.
        val image = if (media.type == Globals.NOTICE_TYPE_IMAGE) {
            media.attributes as Image
        } else {
            media.attributes as Image
        }
        // Glide the image in
        val animation = AnimationUtils.loadAnimation(context, R.anim.loader_image)

        // Reset on every bind because a recycled holder may still show the loader state from an
        // earlier item.
        viewHolder.loader.visibility = View.VISIBLE
        viewHolder.loader.startAnimation(animation)

        // Hidden again since a recycled holder may be showing it after an earlier failed load.
        viewHolder.errorImage.visibility = View.GONE

        GlideApp.with(context)
            .load(image.mediumUrl)
            .apply(RequestOptions.centerCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    viewHolder.loader.clearAnimation()
                    viewHolder.loader.visibility = View.GONE
                    viewHolder.errorImage.visibility = View.VISIBLE
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    viewHolder.loader.clearAnimation()
                    viewHolder.loader.visibility = View.GONE
                    // Returning false lets Glide still place the drawable into the image view with
                    // the cross-fade.
                    return false
                }
            })
            .into(viewHolder.image)

        viewHolder.itemView.tag = position
        viewHolder.itemView.setOnClickListener(listener)
    }

    /**
     * Returns the number of media items.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the id of the media item at position
     */
    override fun getItemId(position: Int): Long {
        // Keeps the UUID's high 64 bits with the sign bit cleared, so ids are never negative; for
        // example, high bits 0x8000000000000005 give 5.
        return (data[position]).id.mostSignificantBits and 0x7fffffffffffffffL
    }

    /**
     * Updates the adapter data with the given list
     *
     * @param mediaList the list to use
     */
    fun setMediaItems(mediaList: List<Media>) {
        this.data = mediaList
        notifyDataSetChanged()
    }

    /**
     * Creates a new RecyclerView.ViewHolder and initializes some private fields to be used by RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)

        // The inflated root is cast to ViewGroup, so the layout's root must be one.
        return ViewHolder(inflater.inflate(R.layout.grid_item_media_image, parent, false) as ViewGroup)
    }

    /**
     * Sets the number of columns.
     */
    fun setNumColumns(columns: Int) {
        this.numColumns = columns
        notifyDataSetChanged()
    }

    // View lookup cache
    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val image: AppCompatImageView = itemView.findViewById(R.id.image)
        val loader: View = itemView.findViewById(R.id.loader_overlay)
        val errorImage: View  = itemView.findViewById(R.id.image_placeholder)
    }
}
