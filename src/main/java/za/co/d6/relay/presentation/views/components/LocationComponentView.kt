/*
 * Shows a location component's address, passes its coordinates to MapsHelper for the map, and
 * starts navigation to those coordinates when the whole view is tapped.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.view.View
import android.widget.TextView

import java.util.UUID

import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.LocationComponent
import za.co.d6.relay.utils.MapsHelper

class LocationComponentView(context: Context) : ComponentView(context) {

    init {
        View.inflate(context, R.layout.component_location, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        val locationComponent = component as LocationComponent

        findViewById<TextView>(R.id.text_location)!!.text = locationComponent.address

        MapsHelper.setUpMap(context, locationComponent.latitude, locationComponent.longitude)

        // The listener captures this component, so a later setNotice replaces it with the new
        // coordinates; latitude and longitude are passed on as strings.
        setOnClickListener {
            MapsHelper.navigateTo(context, locationComponent.latitude.toString(), locationComponent.longitude.toString())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        invalidate()
    }
}
