// Part of the Google Maps stand-in (see ../GoogleMap.kt).
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
