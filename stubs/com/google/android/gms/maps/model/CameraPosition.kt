// Part of the Google Maps stand-in (see ../GoogleMap.kt).
package com.google.android.gms.maps.model

/**
 * No tilt or bearing, unlike the SDK's.
 */
class CameraPosition internal constructor(val target: LatLng?, val zoom: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f
        fun target(location: LatLng) = apply { target = location }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun build() = CameraPosition(target, zoom)
    }
}
