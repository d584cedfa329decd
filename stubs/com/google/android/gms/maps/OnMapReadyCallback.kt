// Part of the Google Maps stand-in (see GoogleMap.kt).
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
