// Part of the Google Places stand-in (see api/Places.kt): the client and its prediction request.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter

/**
 * Answers at once with a completed task of local matches, unlike the service.
 */
class PlacesClient internal constructor() {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.forResult(FindAutocompletePredictionsResponse(
            Places.match(request.query).map { AutocompletePrediction(it.id!!, it.address!!) }))
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FindAutocompletePredictionsRequest private constructor(val query: String?) {
    class Builder {
        private var query: String? = null
        /**
         * Ignored here; the SDK applies filter and token.
         */
        fun setTypeFilter(filter: TypeFilter?) = this
        fun setSessionToken(token: AutocompleteSessionToken?) = this
        fun setQuery(query: String?) = apply { this.query = query }
        fun build() = FindAutocompletePredictionsRequest(query)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
