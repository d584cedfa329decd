/*
 * Loads an image from a URL with Glide and, once a URL is given, opens FullscreenImageActivity on
 * tap, passing the URL as an extra under the key "URL".
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import za.co.zenlarel.zenlarel.activities.FullscreenImageActivity
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class FullScreenImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var url: String? = null

    @JvmOverloads
    fun loadUrl(url: String?, requestOptions: RequestOptions? = null) {
        this.url = url
        // A null url stores null but leaves the shown image and any earlier click listener as they
        // were.
        url?.let {
            Glide.with(context).load(it)
                .apply(requestOptions ?: GlideLoaderHelper.getRequestOptions(context))
                .into(this)
            setOnClickListener {
                val intent = Intent(context, FullscreenImageActivity::class.java)
                intent.putExtra("URL", url)
                context.startActivity(intent)
            }
        }
    }

}
