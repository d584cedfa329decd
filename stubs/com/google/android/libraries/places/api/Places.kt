// Stand-in for the Google Places SDK (a Maps Platform service, which no registry here serves):
// predictions and place details come from the replacement's place list (stubserver.PlaceList),
// matched on the typed text. A client is had only once Places is initialised, as with the SDK.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import stubserver.PlaceList

object Places {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first." }
        return PlacesClient()
    }

    /** The known places whose name or address holds every word of the text, in the list's order. */
    internal fun match(text: String?): List<Place> {
        val words = (text ?: "").lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return PlaceList.places.filter { p ->
            val hay = (p.name + " " + p.address).lowercase()
            words.all { hay.contains(it) }
        }.map { Place(it.id, it.name, it.address) }
    }
}
