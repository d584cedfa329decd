package za.co.d6.relay.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide, where Glide's annotation processor would generate one: a request
 * manager for a context or an activity.
 */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)
}
