/*
 * Shows the image whose URL comes in the "URL" extra, loaded by Glide into a square sized to fit
 * the screen, and closes when the overlay is tapped.
 */
package za.co.zenlarel.zenlarel.activities

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import za.co.zenlarel.zenlarel.databinding.ZpActivityFullscreenImageBinding

class FullscreenImageActivity : AppCompatActivity() {
    private lateinit var binding: ZpActivityFullscreenImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityFullscreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url = intent.getStringExtra("URL")

        // Square size from the smaller screen dimension
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        var height = displayMetrics.widthPixels
        if (height > displayMetrics.heightPixels) {
            height = displayMetrics.heightPixels
        }

        // Both caches are turned off, so the image is fetched again each time the screen opens.
        // override decodes it to height by height pixels, so a 1080x2340 screen gives 1080x1080.
        val requestOptions: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .override(height, height)
        val requestBuilder = Glide.with(this)
            .load(url)

        requestBuilder.apply(requestOptions)
        requestBuilder.into(binding.imageEnlarge)

        // Tapping the overlay closes the activity and returns to the caller.
        binding.containerOverlay.setOnClickListener {
            finish()
        }
    }
}
