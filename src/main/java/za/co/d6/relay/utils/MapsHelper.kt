package za.co.d6.relay.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens places in the device's maps app.
 */
object MapsHelper {

    /** Navigation to a written address. */
    fun navigateTo(context: Context, address: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
    }

    /** Navigation to a point given as decimal degrees. */
    fun navigateTo(context: Context, latitude: String, longitude: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    }

    /**
     * Called with the point a location block shows. No view is handed over to draw a map in, so
     * the block shows its address and opens the maps app on a tap.
     */
    fun setUpMap(context: Context, latitude: Double, longitude: Double) {
    }
}
