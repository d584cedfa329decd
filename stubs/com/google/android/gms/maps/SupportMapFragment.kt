// Part of the Google Maps stand-in (see GoogleMap.kt): a fragment whose map is ready at once, shown as
// a plain pale area.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply {
            setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4))
            minimumHeight = (240 * resources.displayMetrics.density).toInt()
        }

    /** Hands the map to the callback on the main thread, as the map is ready at once here. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
