/*
 * Exercises the lift club's repositories and CreateTripViewModel against its stub backend, with a
 * ZenlarelSession per test supplying the server, context and preferences. Each network call goes
 * through call, which blocks until the listener is answered and returns the code, data or message
 * it got. The backend's clock can be moved forward to expire tokens, and day builds the date
 * strings that trips are created and counted with. Koin is stopped after each test along with the
 * server.
 */
package za.co.zenlarel.zenlarel

import android.content.Context
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.ZenlarelBackend
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.repositories.LoginRepository
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.repositories.VehicleRepository
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel

/** The lift club's data layer against its server replacement, through the app's repositories and view models. */
@RunWith(RobolectricTestRunner::class)
class ZenlarelDataTest {

    /**
     * One session per test instance, so each test gets a fresh server and backend.
     */
    private val session = ZenlarelSession()
    private val backend = session.backend
    private val context: Context = session.context
    private val prefs = session.prefs

    @After
    fun stop() {
        session.stop()
        // Clears the global Koin context, so the next test does not find one already running.
        stopKoin()
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheCallRetried() {
        signIn("+27821110001")
        val stale = prefs.getValueString(SharedPreferencesManager.ACCESS_TOKEN)

        // Two hours on, the access token is out of date while the refresh token still holds.
        // getProfile is expected to succeed by refreshing and retrying, leaving a different access
        // token in the preferences.
        backend.clock = { System.currentTimeMillis() + HOUR * 2 }
        val profile = call<User> { UserRepository(context).getProfile(it) }
        assertEquals(200, profile.code)
        assertEquals("+27821110001", profile.data!!.phoneNumber)
        assertNotEquals(stale, prefs.getValueString(SharedPreferencesManager.ACCESS_TOKEN))

        // with the refresh token past its time too, the 401 reaches the listener and the tokens go
        backend.clock = { System.currentTimeMillis() + HOUR * 24 * 40 }
        val denied = call<User> { UserRepository(context).getProfile(it) }
        assertEquals(401, denied.code)
        assertEquals("The session has expired", denied.message)
        assertEquals("", prefs.getValueString(SharedPreferencesManager.REFRESH_TOKEN))
    }

    @Test
    fun anErrorBodysMessageReachesTheListener() {
        call<String> { LoginRepository(context).sendOTPViaSMS("+27821110002", it) }
        // Reads the real code from the backend and picks one that cannot match it.
        val wrong = if (backend.otps["+27821110002"]!!.code == "000000") "111111" else "000000"

        val answer = call<String> { LoginRepository(context).getTokenWithOTPPhone("+27821110002", wrong, it) }
        assertEquals(400, answer.code)
        // The 400's message is expected to be the one from the error body.
        assertEquals("The code is wrong or has expired", answer.message)
    }

    @Test
    fun createTripValidatesEveryDateThenCreatesOneTripPerDate() {
        val organisation = signIn("+27821110003").organisations[0]
        val request = tripRequest(vehicle(organisation))
        val model = CreateTripViewModel()

        // Dates go in as the strings day builds. The backend trips' starts are formatted back and
        // sorted to compare.
        val created = call<Boolean> { model.createTrip(context, listOf(day(1), day(2)), request, it) }
        assertEquals(200, created.code)
        assertEquals(true, created.data)
        assertEquals(listOf(day(1), day(2)), backend.trips.trips.map { ZenlarelBackend.format(it.start) }.sorted())
        // The model's trip holds one of the trips just created.
        assertTrue(model.trip.value!!.id in backend.trips.trips.map { it.id })

        // one date that fails validation stops them all before any is created
        val refused = call<Boolean> { model.createTrip(context, listOf(day(3), day(-1)), tripRequest(request.vehicleId!!), it) }
        // day(-1) is in the past, so the whole call fails with 400 and the count stays at 2. That
        // means day(3), though valid and listed first, was not created either.
        assertEquals(400, refused.code)
        assertEquals("A trip can't start in the past", refused.message)
        assertEquals(2, backend.trips.trips.size)
    }

    @Test
    fun countsOfTripsAndRiderRequests() {
        val driving = signIn("+27821110004").organisations[0]
        // The first user drives: two trips to the stadium, one at day(1) and one at day(2).
        call<Boolean> { CreateTripViewModel().createTrip(context, listOf(day(1), day(2)), tripRequest(vehicle(driving)), it) }

        val organisation = signIn("+27821110005").organisations[0]
        val trips = call<Int> {
            // Counts TO trips for the stadium between day(0) and day(1). Only the trip at day(1)
            // noon is expected in range, not the one at day(2), so the answer is 1.
            RiderTripRepository(context).countTrips(it, organisation.id, null, Globals.TO, "place-green-point-stadium", day(0), day(1))
        }
        assertEquals(1, trips.data)

        // A rider request made under the organisation's rider id is then counted for the same
        // organisation.
        call<RiderRequest> { RiderRequestRepository(context).createRiderRequest("To the stadium on Saturday", organisation.riderId, it) }
        val requests = call<Int> { RiderRequestRepository(context).countRiderRequests(it, organisation.id, null) }
        assertEquals(1, requests.data)
    }

    /** Signs in with an OTP read from the server and registers, as the login screens do; answers the profile. */
    private fun signIn(phone: String): User = session.signIn(phone, homePlaceId = null)

    private fun vehicle(organisation: Organisation): UUID {
        val vehicle = Vehicle(null, null, false, "CA 123-456", "Toyota", "Corolla", "2015", "White", 3, null)
        // Creates the vehicle as the organisation's driver and answers the id the server gave it;
        // a failed call makes the !! throw.
        return call<Vehicle> { VehicleRepository(context).createVehicle(vehicle, null, organisation.driverId, it) }.data!!.id!!
    }

    private fun tripRequest(vehicleId: UUID): CreateTripRequest {
        // A bare request with only the vehicle, direction TO, the stadium place and two passenger
        // seats set.
        val request = CreateTripRequest()
        request.vehicleId = vehicleId
        request.direction = Globals.TO
        request.googlePlaceId = "place-green-point-stadium"
        request.numPassengerSeats = 2
        return request
    }

    /** Noon (UTC) of the day so many days from today, as the app writes dates. */
    private fun day(days: Int): String {
        // Floors now to midnight UTC by integer division by a day's milliseconds, then adds 12
        // hours. At 129,600,000 ms, 129,600,000 / 86,400,000 = 1; times a day that gives
        // 86,400,000, and adding 43,200,000 gives 129,600,000, noon of day 1. day(2) adds
        // 172,800,000 more.
        val noon = System.currentTimeMillis() / (HOUR * 24) * (HOUR * 24) + HOUR * 12
        return DateTypeAdapter.toString(Date(noon + days * HOUR * 24))!!
    }

    /**
     * Delegates to ZenlarelSession.call, which waits for the listener's answer.
     */
    private fun <T> call(start: (NetworkResponseListener<T>) -> Unit) = session.call(start)

    companion object {
        // One hour in milliseconds, held as a Long so products like HOUR * 24 * 40 (3,456,000,000)
        // do not overflow Int.
        const val HOUR = 60 * 60 * 1000L
    }
}
