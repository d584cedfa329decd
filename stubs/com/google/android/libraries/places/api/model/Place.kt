// Stand-in for the Google Places SDK's place, which no registry here serves: a place as its id
// names it.
package com.google.android.libraries.places.api.model

class Place(val id: String?)
