/*
 * Fetches a rider's booked trips without keeping any state, building a new RiderTripRepository
 * from the given context on each call.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import java.util.UUID
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.responseObjects.BookedTripsResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class RiderTripViewModel : ViewModel() {

    fun getBookedTrips(context: Context, organisationId: UUID?, eventId: UUID?, startDate: String?, endDate: String?, networkResponseListener: NetworkResponseListener<BookedTripsResponse>) {
        // All four filters are nullable and passed through unchanged.
        RiderTripRepository(context).getBookedTrips(organisationId, eventId, startDate, endDate, networkResponseListener)
    }
}
