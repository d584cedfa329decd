/*
 * Builds one page per allocation for a plain PagerAdapter. Each page shows the passenger's first
 * and last name in a formatted string and, when one is present, the passenger image. The page at
 * currentPosition gets the selected background. Each instantiateItem call inflates a fresh binding
 * into a shared field, which focusItem then uses to colour the name. For that reason, focusItem
 * gives the right result only right after inflating the view it is given. Every page has the same
 * click listener and carries its position as a string tag.
 */
package za.co.zenlarel.zenlarel.adapters.pagerAdapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemBtiZipalongsBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.views.FullScreenImageView

class BookedTripZenlarelAdapter(val context: Context,
                                var zipalongs: List<Allocation>, val currentPosition: Int, val itemOnClickListener: View.OnClickListener?)
    : PagerAdapter() {

    /**
     * Replaced on every instantiateItem call, so it always refers to the most recently inflated
     * page.
     */
    private lateinit var binding: ZpListItemBtiZipalongsBinding

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZpListItemBtiZipalongsBinding.inflate(inflate)
        //get inflated view
        val view = binding.root
        val imageView = view.findViewById<FullScreenImageView>(R.id.image_profile)
        val zenlarelName = view.findViewById<TextView>(R.id.text_zenlarel_name)

        // The position comes from the pager and is below getCount, which is zipalongs.size.
        val item: Allocation = zipalongs[position]
        //set name
        zenlarelName.text = String.format(context.getString(R.string.zp_format_name), item.passengerFirstName, item.passengerLastName);

        //set image
        item.passengerImage?.let { imageView.loadUrl(it) }
        //Attach view to a layout
        view.tag = position.toString()
        // Only the page whose position equals currentPosition is drawn as selected, for example
        // page 2 when currentPosition is 2. currentPosition is fixed at construction.
        focusItem(view, position == currentPosition)
        container.addView(view)
        // The listener gets the tapped page view, and the string tag set just above lets it find
        // the page's position.
        view.setOnClickListener(itemOnClickListener)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast requires the binding's root view to be a LinearLayout.
        container.removeView(item as LinearLayout)
    }

    override fun getCount(): Int {
        return zipalongs.size
    }

    /**
     * The background goes on the given view, but the text colour goes through the shared binding
     * field.
     */
    fun focusItem(view: View, focus: Boolean) {
        if (focus) {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_selected)
            binding.textZenlarelName.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_unselected)
            binding.textZenlarelName.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == item
    }
}
