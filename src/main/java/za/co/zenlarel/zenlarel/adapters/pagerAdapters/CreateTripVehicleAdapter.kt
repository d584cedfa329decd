/*
 * Builds one page per vehicle for a plain PagerAdapter. Each page shows the make and model and,
 * when an image is present, loads it with Glide. Attached pages are tracked in viewList, which
 * instantiateItem adds to and destroyItem removes from. This lets setCurrentPosition restyle the
 * pages already on screen, not just the ones inflated later. Each page stores its Int position as
 * a tag under the R.id.image_profile key, and focus is chosen by comparing that tag with
 * currentPosition.
 */
package za.co.zenlarel.zenlarel.adapters.pagerAdapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemBtiZipalongsBinding
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class CreateTripVehicleAdapter(val context: Context,
                               var vehicles: List<Vehicle>)
    : PagerAdapter() {

    /**
     * Overwritten on each inflation. focusItem here looks up the label from the view, so it does
     * not rely on this field.
     */
    private lateinit var binding: ZpListItemBtiZipalongsBinding
    /**
     * Starts at 0, so the first vehicle is shown as selected until setCurrentPosition is called.
     */
    private var currentPosition: Int = 0
    /**
     * Holds only the page views currently added to the container.
     */
    private var viewList: ArrayList<View> = ArrayList()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZpListItemBtiZipalongsBinding.inflate(inflate)
        //get inflated view
        val view = binding.root
        val imageView = view.findViewById<ImageView>(R.id.image_profile)
        val vehicleName = view.findViewById<TextView>(R.id.text_zenlarel_name)

        val item: Vehicle = vehicles[position]
        //set name
        vehicleName.text = String.format(context.getString(R.string.zp_format_name), item.make, item.model);

        //set image with Glide
        item.image?.let {
            // Request options come from GlideLoaderHelper, and vehicles without an image skip
            // loading entirely.
            Glide.with(context)
                    .load(it)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(imageView)
        }
        //Attach view to a layout
        focusItem(view, position == currentPosition)
        // The position is stored as a keyed Int tag so that setCurrentPosition can read it back
        // later.
        view.setTag(R.id.image_profile, position)
        container.addView(view)
        viewList.add(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as LinearLayout)
        // Removing the view here keeps setCurrentPosition from restyling pages that are no longer
        // attached.
        viewList.remove(item as View)
    }

    override fun getCount(): Int {
        return vehicles.size
    }

    /**
     * Stores the new position so that pages instantiated later use it. It also restyles every
     * tracked view, comparing the page position stored on it with the position.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        for ((i, view) in viewList.withIndex()) {
            // getTag returns Any?, and == calls equals, so a stored 3 matches a currentPosition of
            // 3. A view without the tag yields null and is shown unselected.
            focusItem(view, view.getTag(R.id.image_profile) == currentPosition)
        }
    }

    fun focusItem(view: View, focus: Boolean) {
        // the name label belongs to the given item view, not to the last inflated one
        val nameView = view.findViewById<TextView>(R.id.text_zenlarel_name)
        if (focus) {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_selected)
            // The safe call skips colouring when the view has no name label.
            nameView?.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_unselected)
            nameView?.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // The key returned by instantiateItem is the page view itself.
        return view == item
    }
}
