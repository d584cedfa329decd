/*
 * Holds the state of a multi-step trip-creation form as LiveData and runs the network calls behind
 * it. createTrip first sends the request once per date with validateOnly set, and starts each call
 * only after the previous one succeeds. Only after every date has validated does createTrips send
 * the request again per date with validateOnly cleared, starting all of those calls at once. The
 * same CreateTripRequest object is reused throughout, with its startDate rewritten before each
 * send. getUser and getRiderRequest load supporting data into the user and riderRequest fields.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson

import java.util.UUID

import org.json.JSONObject

import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.repositories.VehicleRepository
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class CreateTripViewModel : ViewModel() {
    /**
     * Assigned in createTrip and read by validateTrips and createTrips, so those two must only run
     * after createTrip has set it, or the lateinit access throws.
     */
    private lateinit var driverTripRepository: DriverTripRepository

    var event = MutableLiveData<Event>()
    var description = MutableLiveData<String>()
    var vehicleId = MutableLiveData<UUID>()
    var numSeats = MutableLiveData<Int>()
    var organisation = MutableLiveData<Organisation>()
    var direction = MutableLiveData<String>()
    var place = MutableLiveData<Place>()
    var date = MutableLiveData<List<String>>()
    /**
     * Index of the form step currently shown, set to 0 by init.
     */
    var currentStep = MutableLiveData<Int>()
    var trip = MutableLiveData<Trip>()
    var user = MutableLiveData<User>()

    var initOrgId = MutableLiveData<UUID>()

    /**
     * Replaced with a fresh empty list at the start of each createTrip call.
     */
    var createTripCheck = ArrayList<Boolean>()
    var riderRequest = MutableLiveData<RiderRequest>()

    init {
        currentStep.value = 0
    }

    fun getVehicle(context: Context, driverId: UUID?, networkResponseListener: NetworkResponseListener<List<Vehicle>>) {
        VehicleRepository(context).getVehicle(driverId, networkResponseListener)
    }

    /**
     * Returns without calling the listener at all when dates is null. For dates ["a","b"], it
     * validates "a", then on success validates "b", and once index reaches 2, which equals the
     * size, createTrips runs. The first failure or non-true result stops the chain and is
     * reported.
     */
    fun createTrip(context: Context, dates:  List<String>?, createTripRequest: CreateTripRequest, networkResponseListener: NetworkResponseListener<Boolean>) {
        if (dates == null) return

        createTripCheck = ArrayList()
        var index = 0

        // Loading is switched off only on a failure path here, or by createTrips once every trip
        // has been created.
        networkResponseListener.isLoading(true)

        driverTripRepository = DriverTripRepository(context)

        // Validate each date one after another; only once all are valid are the trips created
        createTripRequest.validateOnly = true
        createTripRequest.startDate = dates[index]

        // The listener passes itself as this to the next validateTrips call, so one object handles
        // every step of the chain and keeps index through its closure.
        validateTrips(createTripRequest, object: NetworkResponseListener<Any> {
            override fun isLoading(isLoading: Boolean) {
            }

            override fun success(code: Int, data: Any) {
                // Any success payload other than Boolean true counts as a failed validation and is
                // reported with a null message.
                if (data is Boolean && data) {
                    if (data) {
                        index++

                        if (index < dates.size) {
                            Log.i("CREATE_TRIP_VALIDATE_", index.toString())
                            createTripRequest.startDate = dates[index]
                            validateTrips(createTripRequest, this)
                        } else if (index == dates.size) {
                            createTrips(dates, createTripRequest, networkResponseListener)
                        }
                    }
                } else {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(code, null)
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(code, errorMessage)
            }

            override fun notReached() {
                networkResponseListener.notReached()
            }
        })
    }

    /**
     * Sends the request as given. Whether it only validates or actually creates depends on the
     * validateOnly value the caller set.
     */
    internal fun validateTrips(createTripRequest: CreateTripRequest, networkResponseListener: NetworkResponseListener<Any>) {
        driverTripRepository.createTrip(createTripRequest, networkResponseListener)
    }

    /**
     * Sends one create call per date without waiting for replies, so the replies may arrive in any
     * order. callsReceived counts the replies with code 200, and success is reported once that
     * count equals dates.size; for example, three dates need three 200 replies.
     */
    internal fun createTrips(dates: List<String>, createTripRequest: CreateTripRequest, networkResponseListener: NetworkResponseListener<Boolean>) {
        var callsReceived = 0

        val listener: NetworkResponseListener<Any> = object: NetworkResponseListener<Any> {
            override fun isLoading(isLoading: Boolean) {
            }

            override fun success(code: Int, data: Any) {
                if (code == 200) {
                    callsReceived++
                    if (data is HashMap<*, *>) {
                        val json = JSONObject(data)
                        // Each created trip is posted to trip, so after all the replies arrive
                        // trip holds whichever one came last.
                        trip.postValue(Gson().fromJson(json.toString(), DrivingTrip::class.java))
                    }
                } else {
                    networkResponseListener.failure(code, null)
                }

                // Report success once every date has been created
                if (callsReceived == dates.size) {
                    // The code passed on is the one from the reply that completed the count.
                    networkResponseListener.success(code, true)
                    networkResponseListener.isLoading(false)
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(code, errorMessage)
            }

            override fun notReached() {
                networkResponseListener.notReached()
            }
        }

        createTripRequest.validateOnly = false

        // The same request object goes out for every date, with only startDate changed between
        // sends.
        for (s in dates) {
            createTripRequest.startDate = s
            driverTripRepository.createTrip(createTripRequest, listener)
        }
    }

    /**
     * Wraps the caller's listener so that the user LiveData is filled before each callback is
     * forwarded.
     */
    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object: NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                // setValue, unlike the postValue used in createTrips, must run on the main thread.
                user.value = data
                listener.success(code, data)
            }

            // Fall back to the locally stored user
            override fun failure(code: Int, errorMessage: String?) {
                // Decodes the JSON saved under SharedPreferencesManager.USER into user, then still
                // forwards the failure to the caller.
                val manager = SharedPreferencesManager(context)
                val string = manager.getValueString(SharedPreferencesManager.USER)

                user.value = Gson().fromJson(string, User::class.java)
                listener.failure(code, errorMessage)
            }

            override fun notReached() {
                val manager = SharedPreferencesManager(context)
                val string = manager.getValueString(SharedPreferencesManager.USER)

                user.value = Gson().fromJson(string, User::class.java)
                listener.notReached()
            }
        })
    }

    /**
     * Caches the fetched request in riderRequest and reports only true to the caller, which reads
     * the data from the LiveData.
     */
    fun getRiderRequest(context: Context, id: UUID, listener: NetworkResponseListener<Boolean>) {
        RiderRequestRepository(context).getRiderRequest(id, object: NetworkResponseListener<RiderRequest> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: RiderRequest) {
                riderRequest.value = data
                listener.success(code, true)
            }

            override fun failure(code: Int, errorMessage: String?) {
                listener.failure(code, errorMessage)
            }

            override fun notReached() {
                listener.notReached()
            }
        })
    }
}
