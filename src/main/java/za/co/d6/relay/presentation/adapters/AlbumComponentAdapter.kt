/*
 * Builds a grid of media thumbnails with at most one overlay tile after them. The view type is
 * chosen only by position: 0 for a thumbnail, 1 for the overlay. The listener is attached once
 * when a holder is created, not on each bind.
 */
package za.co.d6.relay.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import za.co.d6.relay.R
import za.co.d6.relay.databinding.GridItemMediaMoreOverlayBinding
import za.co.d6.relay.databinding.GridItemMediaThumbBinding
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.Media

/**
 * An album block's grid: the latest images, then a "+N" tile when the album holds more. Every tile
 * takes the one listener.
 */
class AlbumComponentAdapter(
    private val context: Context,
    private val medias: List<Media>?,
    private val moreCount: Int,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val count get() = medias.orEmpty().size

    /**
     * The extra slot exists only when moreCount is positive. For example, 4 media and a moreCount
     * of 7 give 5 items, and the fifth shows the count.
     */
    override fun getItemCount() = count + if (moreCount > 0) 1 else 0

    /**
     * Any position at or past the media count is the overlay, which getItemCount allows only as
     * the last item.
     */
    override fun getItemViewType(position: Int) = if (position < count) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = if (viewType == 0) GridItemMediaThumbBinding.inflate(inflater, parent, false).root
        else GridItemMediaMoreOverlayBinding.inflate(inflater, parent, false).root
        view.setOnClickListener(listener)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < count) {
            // Attributes that are not an Image leave image null, so Glide is given a null model.
            val image = medias!![position].attributes as? Image
            // The medium rendition is preferred, and the full url is used only when mediumUrl is
            // null.
            Glide.with(context).load(image?.mediumUrl ?: image?.url).into(GridItemMediaThumbBinding.bind(holder.itemView).image)
        } else {
            // The overlay text is the more_count string formatted with moreCount.
            GridItemMediaMoreOverlayBinding.bind(holder.itemView).textMore.text = context.getString(R.string.more_count, moreCount)
        }
    }
}
