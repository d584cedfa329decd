/*
 * Backs a ViewPager of vehicle pages, pairing each vehicle with a picked-image slot that starts
 * null. instantiateItem builds a page, tags its root with its position and keeps it in viewList
 * until destroyItem drops it. setCurrentPosition and focusItem then enlarge only the page whose
 * tag matches currentPosition and dim the rest. The image methods all act on the live page for
 * currentPosition, so that page must still be instantiated, or first throws.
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
import za.co.zenlarel.zenlarel.databinding.ZpListItemVehiclesBinding
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class VehicleAdapter(val context: Context,
                     vehicles: List<Vehicle>,
                     var addCreateButton: Boolean,
                     var editImageListener: View.OnClickListener,
                     var itemClickListener: View.OnClickListener?): PagerAdapter() {

    var vehicles = ArrayList<VehiclesWithBitmap>()
    /**
     * Reassigned on every instantiateItem, so it only holds the most recently built page; other
     * methods reach pages through viewList.
     */
    private lateinit var binding: ZpListItemVehiclesBinding
    /**
     * Starts at 0, so the first page is drawn focused until setCurrentPosition moves it.
     */
    private var currentPosition = 0
    private var viewList = ArrayList<View>()

    class VehiclesWithBitmap(var vehicle: Vehicle,
                             var bitmap: Bitmap?)


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page root itself as its key, so identity is the test.
        return view === `object`
    }

    init {
        for(vehicle in vehicles) {
            this.vehicles.add(VehiclesWithBitmap(vehicle, null))
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {


        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZpListItemVehiclesBinding.inflate(inflater)
        val imageProfile = binding.imageVehicle
        val buttonPickImage = binding.buttonPickImage

        // The last list element is shown as the add-vehicle page instead of as its own vehicle.
        if(addCreateButton && position == vehicles.size - 1) {
            imageProfile.setImageResource(R.drawable.zp_ic_add_car)
        } else {

            val vehicle = vehicles[position].vehicle
            if(vehicle.image != null) {
                Glide.with(context)
                    .load(vehicle.image)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(imageProfile)
            }
        }

        buttonPickImage.setOnClickListener(editImageListener)
        imageProfile.setOnClickListener(editImageListener)
        // Focus is taken from the position here because the tag is only set below; later
        // refocusing matches on the tag.
        focusItem(binding.root, position == currentPosition)
        container.addView(binding.root)
        viewList.add(binding.root)

        binding.root.tag = position
        binding.root.setOnClickListener(itemClickListener)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page root must be a RelativeLayout, or this cast throws.
        container.removeView(`object` as RelativeLayout)
        viewList.remove(`object` as View)

    }

    override fun getCount(): Int {

        return vehicles.size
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
            view.findViewById<ImageView>(R.id.image_vehicle).layoutParams = RelativeLayout.LayoutParams(size, size)
            view.findViewById<View>(R.id.button_pick_image).visibility = View.VISIBLE
        } else {
            val size = context.resources.getDimensionPixelSize(R.dimen.zp_small_profile_image_size)
            view.alpha = .4f
            view.findViewById<ImageView>(R.id.image_vehicle).layoutParams = RelativeLayout.LayoutParams(size, size)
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

            val imageView = viewList.first { it.tag == currentPosition }.findViewById<ImageView>(R.id.image_vehicle)
            // An immutable ARGB_8888 copy is stored for getSelectedBitmap, while Glide shows the
            // bitmap it was given with memory and disk caching off.
            vehicles[currentPosition].bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView)

        }
    }
    fun getSelectedBitmap(): Bitmap {
        // Throws a NullPointerException when no bitmap was picked for the current page.
        return vehicles[currentPosition].bitmap!!
    }

    fun resetSelectedImage() {

        // Shows the vehicle's saved image again, or the default vehicle icon when it has none.
        val vehicle = vehicles[currentPosition].vehicle
        val imageView = viewList.first { it.tag == currentPosition }.findViewById<ImageView>(R.id.image_vehicle)
        if(vehicle.image != null) {
            val options = RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)

            Glide.with(context)
                .load(vehicle.image)
                .apply(options)
                .into(imageView)
        }else {
            imageView.setImageResource(R.drawable.zp_ic_default_vehicle)
        }


    }
}
