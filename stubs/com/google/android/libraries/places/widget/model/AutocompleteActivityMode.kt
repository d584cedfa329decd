// Part of the Google Places stand-in (see api/Places.kt).
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { OVERLAY, FULLSCREEN }
