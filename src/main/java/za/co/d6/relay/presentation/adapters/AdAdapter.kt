/*
 * Base RecyclerView adapter that inflates ad rows and requests an ad placement at most once per
 * cached position. Subclasses bind through the three-argument onBindViewHolder, passing a zone
 * resource id. A position already cached returns its stored holder instead of requesting again.
 * resetList clears every cached view and starts an empty cache.
 */
package za.co.d6.relay.presentation.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.d6.relay.R
import za.co.d6.relay.presentation.views.CombinationAdView

abstract class AdAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps each adapter position to the holder whose view was given a placement request for it.
     */
    private var requestedZoneViews: HashMap<Int, ViewHolder> = HashMap()

    /**
     * Clear the requestedZoneViews list.
     */
    fun resetList() {
        for (holder in requestedZoneViews.values) {
            holder.adyoZoneView.clearView()
        }

        requestedZoneViews = HashMap()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_ad, parent, false)

        return ViewHolder(view)
    }

    open fun onBindViewHolder(vh: RecyclerView.ViewHolder?, position: Int, zoneResourceId: Int): RecyclerView.ViewHolder? {
        val holder = vh as ViewHolder

        holder.adyoZoneView.tag = position

        if (!requestedZoneViews.containsKey(position)) {
            holder.adyoZoneView.clearView()
            holder.adyoZoneView.clearView()

            // The context must be an Activity here, or this cast throws.
            holder.adyoZoneView.requestPlacement(context as Activity, zoneResourceId, null)
            requestedZoneViews[position] = holder

            // The cache is kept to HASH_MAP_MAX entries by dropping the position farthest from the
            // one just bound.
            if (requestedZoneViews.size > HASH_MAP_MAX) {
                // For example, binding 20 with keys 10 to 19 cached makes 11 entries; key 10 is 10
                // away, the farthest, so it is removed.
                val evicted = requestedZoneViews.keys.sortedByDescending { Math.abs(it - position) }.first()
                requestedZoneViews.remove(evicted)
            }

        } else {
            return requestedZoneViews[position]
        }

        return vh
    }

    companion object {
        /**
         * The HashMap will not be allowed to increase beyond this size.
         */
        const val HASH_MAP_MAX = 10
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var adyoZoneView: CombinationAdView = view.findViewById(R.id.adyo_zone)
    }
}
