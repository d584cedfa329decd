package za.co.zenlarel.zenlarel.driver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.VehicleRepository
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals

/** What the driver's screen tests share: the lift club's server replacement, sign-in, a vehicle, a trip, waiting on the UI. */
abstract class DriverSession {

    private val session = ZenlarelSession()
    private val zone = TimeZone.getDefault()
    val backend = session.backend
    val server = session.server
    val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clock() {
        // Robolectric's clock, which the framework reads (DateUtils.isToday), starts at its own epoch
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // the lift club shows times in South Africa's zone, where its drivers' phones are
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Johannesburg"))
    }

    @After
    fun stop() {
        session.stop()
        TimeZone.setDefault(zone)
        stopKoin()
    }

    fun signIn(phone: String): User = session.signIn(phone)

    fun vehicle(organisation: Organisation, seats: Int = 3): Vehicle {
        val vehicle = Vehicle(null, null, false, "CA 123-456", "Toyota", "Corolla", "2015", "White", seats, null)
        return call<Vehicle> { VehicleRepository(app).createVehicle(vehicle, null, organisation.driverId, it) }!!
    }

    /** A trip to the stadium at the given time, offered through the API. */
    fun trip(vehicle: Vehicle, start: Date): DrivingTrip {
        val request = CreateTripRequest()
        request.vehicleId = vehicle.id
        request.direction = Globals.TO
        request.googlePlaceId = "place-green-point-stadium"
        request.numPassengerSeats = 2
        request.description = "Match day"
        request.startDate = DateTypeAdapter.toString(start)
        call<Any> { DriverTripRepository(app).createTrip(request, it) }
        return backend.trips.trips.last().let { created ->
            call<DrivingTrip> { DriverTripRepository(app).getDrivingTrip(created.id, it) }!!
        }
    }

    /** A rider signs in and books a seat for themself on the trip; the driver signs in again after. */
    fun book(trip: UUID, riderPhone: String, driverPhone: String) {
        signIn(riderPhone)
        val request = BookTripRequest()
        request.includeRider = true
        request.riderGooglePlaceId = "place-rondebosch-common"
        call<Boolean> { RiderTripRepository(app).bookTrip(trip, request, it) }
        signIn(driverPhone)
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { idle() }

    /** Starts the activity the last screen started, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity was started")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /** Lets the main looper run, where the server's answers arrive, until the condition holds. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> findAll(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) }
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView)

    fun <T> call(block: (NetworkResponseListener<T>) -> Unit): T? {
        val answer = session.call(block)
        if (answer.code !in 200..299) throw AssertionError("call failed: ${answer.code} ${answer.message}")
        return answer.data
    }
}
