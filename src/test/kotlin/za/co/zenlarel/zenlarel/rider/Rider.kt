package za.co.zenlarel.zenlarel.rider

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Date
import java.util.UUID
import org.robolectric.shadows.ShadowDialog
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.repositories.VehicleRepository
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel

/** The rider tests' world: a driver who offers a trip through the app's own calls, then the rider signed in. */
object Rider {
    const val DAY = 24 * 60 * 60 * 1000L

    /** A driver offers a trip to the stadium with [seats] seats, [days] days from now; answers its id. */
    fun driverOffersTrip(session: ZenlarelSession, phone: String, seats: Int = 2, days: Int = 2): UUID {
        val organisation: Organisation = session.signIn(phone).organisations[0]
        val vehicle = Vehicle(null, null, false, "CA 123-456", "Toyota", "Corolla", "2015", "White", 3, null)
        val vehicleId = session.call<Vehicle> { VehicleRepository(session.context).createVehicle(vehicle, null, organisation.driverId, it) }.data!!.id!!
        val request = CreateTripRequest()
        request.vehicleId = vehicleId
        request.direction = Globals.TO
        request.googlePlaceId = "place-green-point-stadium"
        request.numPassengerSeats = seats
        val noon = System.currentTimeMillis() / DAY * DAY + DAY / 2
        val model = CreateTripViewModel()
        session.call<Boolean> { model.createTrip(session.context, listOf(DateTypeAdapter.toString(Date(noon + days * DAY))!!), request, it) }
        return model.trip.value!!.id!!
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView).joinToString("\n")

    /** Taps a button of the dialog shown last (platform or AppCompat). */
    fun tapDialog(which: Int) {
        when (val dialog: Dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        }
    }
}
