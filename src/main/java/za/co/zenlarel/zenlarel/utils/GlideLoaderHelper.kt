/*
 * Builds Glide options that crop loaded images to a circle. A spinning progress circle tinted with
 * the accent colour is shown while loading, and a profile drawable replaces a failed load. Disk
 * and memory caching are both turned off, so every load fetches the image again.
 */
package za.co.zenlarel.zenlarel.utils

import android.content.Context
import android.graphics.PorterDuff

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import za.co.zenlarel.zenlarel.R

object GlideLoaderHelper {

    fun getRequestOptions(context: Context): RequestOptions {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.ZPColorAccent), PorterDuff.Mode.SRC_IN)
        // The drawable is started here so the spinner already animates when Glide shows it as the
        // placeholder.
        circularProgressDrawable.start()

        return RequestOptions().circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(circularProgressDrawable)
                .error(R.drawable.zp_ic_profile_pic)
    }
}
