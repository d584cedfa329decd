// Stand-in for the Google Maps SDK (play-services-maps), a map renderer that needs Google Play
// services' maps module, which Robolectric can't load: the served SupportMapFragment never gets a
// map. This one lets the live-tracking screen run: a plain map that keeps its markers and camera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    val markers = ArrayList<MarkerOptions>()
    var cameraPosition: CameraPosition? = null
        private set

    fun clear() = markers.clear()

    fun addMarker(options: MarkerOptions) {
        markers.add(options)
    }

    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update.position
    }
}
