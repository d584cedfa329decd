/*
 * Backs a ViewPager of zenlarel profile pages, inflating each page and tagging its root with the
 * position it was built for. viewList holds only live pages, added in instantiateItem and removed
 * in destroyItem, and every lookup by currentPosition goes through those tags, so the current page
 * must be instantiated before loadSelectedImage or resetSelectedImage runs. A picked image is
 * stored per entry and read back with getSelectedBitmap; resetSelectedImage restores the saved
 * image, clears that pick and then notifies resetDataListener.
 */
package za.co.zenlarel.zenlarel.adapters.pagerAdapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class ZenlarelAdapter(
    val context: Context,
    zipalongs: List<Zenlarel>,
    var addCreateButton: Boolean,
    var editImageListener: View.OnClickListener,
    var resetDataListener: View.OnClickListener,
    var itemClickListener: View.OnClickListener?
) : PagerAdapter() {

    /**
     * Each zenlarel is paired with the bitmap the user picked for it, which stays null until
     * loadSelectedImage runs.
     */
    var zipalongs = ArrayList<ZenlarelWithBitmap>()
    /**
     * Starts at 0, so the first page is drawn focused until setCurrentPosition moves it.
     */
    private var currentPosition = 0
    private var viewList = ArrayList<View>()

    class ZenlarelWithBitmap(var zenlarel: Zenlarel,
                             var bitmap: Bitmap?)



    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page root itself as its key, so identity is the test.
        return view === `object`
    }

    init {
        for(zenlarel in zipalongs) {
            this.zipalongs.add(ZenlarelWithBitmap(zenlarel, null))
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated against the container for its layout params but not attached, because it is
        // added to the container explicitly below.
        val viewLayout =
            inflater.inflate(R.layout.zp_list_item_zipalongs, container, false)
        val imageProfile = viewLayout.findViewById<ImageView>(R.id.image_profile)
        val buttonPickImage = viewLayout.findViewById<View>(R.id.button_pick_image)

        // The last entry becomes the add page, and its zenlarel is never read.
        if(addCreateButton && position == zipalongs.size - 1) {
            imageProfile.setImageResource(R.drawable.zp_ic_add)
        } else {

            val zenlarel = zipalongs[position].zenlarel
            if(zenlarel.image != null) {
                Glide.with(context)
                    .load(zenlarel.image)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(imageProfile)
            }
        }
        buttonPickImage.setOnClickListener(editImageListener)
        imageProfile.setOnClickListener(editImageListener)
        // Focus is taken from the position here because the tag is only set below; later
        // refocusing matches on the tag.
        focusItem(viewLayout, position == currentPosition)
        container.addView(viewLayout)
        viewList.add(viewLayout)

        viewLayout.tag = position
        viewLayout.setOnClickListener(itemClickListener)
        return viewLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page root must be a RelativeLayout, or this cast throws.
        container.removeView(`object` as RelativeLayout)
        viewList.remove(`object` as View)

    }

    override fun getCount(): Int {
        return zipalongs.size
    }

    /**
     * Focus is matched by the position tag of each live page in viewList.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        var i = 0
        for (view in viewList) {
            focusItem(view, view.tag == currentPosition)
            i++
        }
    }
    /**
     * For example, a focused page gets alpha 1, the big image size and a visible pick button,
     * while any other page gets alpha 0.4, the small size and a gone button that takes no space.
     */
    fun focusItem(view: View, focus: Boolean) {
        if (focus) {
            val size = context.resources.getDimensionPixelSize(R.dimen.zp_big_profile_image_size)
            view.alpha = 1f
            view.findViewById<ImageView>(R.id.image_profile).layoutParams = RelativeLayout.LayoutParams(size, size)
            view.findViewById<View>(R.id.button_pick_image).visibility = View.VISIBLE
        } else {
            val size = context.resources.getDimensionPixelSize(R.dimen.zp_small_profile_image_size)
            view.alpha = .4f
            view.findViewById<ImageView>(R.id.image_profile).layoutParams = RelativeLayout.LayoutParams(size, size)
            view.findViewById<View>(R.id.button_pick_image).visibility = View.GONE
        }
    }

    fun loadSelectedImage(bitmap: Bitmap?) {
        // A null bitmap is ignored, leaving the stored pick and the image unchanged.
        if(bitmap != null) {
            val options = RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)

            val imageView = viewList.first { it.tag == currentPosition }.findViewById<ImageView>(R.id.image_profile)
            // An immutable ARGB_8888 copy is stored for getSelectedBitmap, while Glide shows the
            // bitmap it was given with memory and disk caching off.
            zipalongs[currentPosition].bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView)
        }
    }
    fun getSelectedBitmap(): Bitmap {
        // Throws a NullPointerException when no bitmap was picked for the current page, including
        // right after resetSelectedImage.
        return zipalongs[currentPosition].bitmap!!
    }

    fun resetSelectedImage() {

        val zenlarel = zipalongs[currentPosition].zenlarel
        val imageView = viewList.first { it.tag == currentPosition }.findViewById<ImageView>(R.id.image_profile)

        // Without a saved image the page falls back to the default profile icon.
        if(zenlarel.image != null) {
            val options = RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
            Glide.with(context)
                .load(zenlarel.image)
                .apply(options)
                .into(imageView)
        }else {
            imageView.setImageResource(R.drawable.zp_ic_profile_pic)
        }
        // Clearing the pick before the listener runs means resetDataListener already sees no
        // selected bitmap; it receives the image view as its clicked view.
        zipalongs[currentPosition].bitmap = null
        resetDataListener.onClick(imageView)
    }


}
