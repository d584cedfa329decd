/*
 * Declares the HTTP API of the ride-sharing backend as a Retrofit service interface, so the app
 * calls plain Kotlin methods instead of building requests by hand. Phone and email verification
 * calls carry no Authorization header. getTokenWithOTP exchanges a phone number and verification
 * token, sent as form fields, for a TokenResponse. Nearly every other call takes the Authorization
 * value as a string argument, so the caller must keep it and pass it on each request; the
 * interface itself holds no state. Request models go out as JSON bodies, form fields, multipart
 * parts or query maps, and responses come back as model types.
 */
package za.co.zenlarel.zenlarel.services

import com.google.gson.JsonObject

import java.util.HashMap
import java.util.UUID

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.models.BookedTripAction
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest
import za.co.zenlarel.zenlarel.requestObjects.CreateEventRequest
import za.co.zenlarel.zenlarel.requestObjects.CreateRiderRequestRequest
import za.co.zenlarel.zenlarel.requestObjects.DoGetTokenFromCheckoutRequest
import za.co.zenlarel.zenlarel.requestObjects.InstallationRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPResendViaEmailRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPResendViaSMSRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPViaEmailRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPViaSMSRequest
import za.co.zenlarel.zenlarel.requestObjects.PickupAllocationRequest
import za.co.zenlarel.zenlarel.requestObjects.ReasonRequest
import za.co.zenlarel.zenlarel.requestObjects.TripCostEstRequest
import za.co.zenlarel.zenlarel.requestObjects.UpdateRiderRequestRequest
import za.co.zenlarel.zenlarel.requestObjects.UpdateTripRequest
import za.co.zenlarel.zenlarel.responseObjects.AcceptRejectAllocationResponse
import za.co.zenlarel.zenlarel.responseObjects.ArchiveRequestResponse
import za.co.zenlarel.zenlarel.responseObjects.BookTripResponse
import za.co.zenlarel.zenlarel.responseObjects.BookedTripsResponse
import za.co.zenlarel.zenlarel.responseObjects.CancelBookingResponse
import za.co.zenlarel.zenlarel.responseObjects.CountResponse
import za.co.zenlarel.zenlarel.responseObjects.DeleteVehicleResponse
import za.co.zenlarel.zenlarel.responseObjects.DeleteZiplaongResponse
import za.co.zenlarel.zenlarel.responseObjects.DrivingTripsResponse
import za.co.zenlarel.zenlarel.responseObjects.InstallationResponse
import za.co.zenlarel.zenlarel.responseObjects.OTPViaEmailResponse
import za.co.zenlarel.zenlarel.responseObjects.OTPViaSMSResponse
import za.co.zenlarel.zenlarel.responseObjects.PeachGetCheckoutIdResponse
import za.co.zenlarel.zenlarel.responseObjects.RegisterResponse
import za.co.zenlarel.zenlarel.responseObjects.TokenResponse
import za.co.zenlarel.zenlarel.responseObjects.TripCostEstResponse
import za.co.zenlarel.zenlarel.responseObjects.TripInPorgressResponse
import za.co.zenlarel.zenlarel.responseObjects.UpdateTripResponse

interface Webservice {


    /**
     * Sends a phone-verification request without authentication. This is why it has no
     * Authorization parameter, unlike the v1 endpoints further down. The body is an
     * OTPViaSMSRequest converted to JSON. A successful reply is read as OTPViaSMSResponse, the
     * same response type used by the resend and voice variants, so one response handler can serve
     * all three calls.
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("api/verify_phone_number")
    fun sendOTPViaSMS(@Body body: OTPViaSMSRequest): Call<OTPViaSMSResponse>

    /**
     * Posts to the same api/verify_phone_number path as sendOTPViaSMS. The two methods differ only
     * in the request type: this one sends an OTPResendViaSMSRequest. Whatever separates a first
     * send from a resend must therefore be carried in the fields of that body, not in the URL.
     * Both methods decode the reply as OTPViaSMSResponse. If you change the path of one method,
     * check whether the other should change with it.
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("api/verify_phone_number")
    fun resendOTPViaSMS(@Body body: OTPResendViaSMSRequest): Call<OTPViaSMSResponse>

    /**
     * Starts email verification on the unauthenticated api/verify_email endpoint, sending an
     * OTPViaEmailRequest as JSON. The reply is decoded as OTPViaEmailResponse, not the SMS
     * response type. Code that handles both channels therefore has to deal with two separate
     * response classes.
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("api/verify_email")
    fun sendOTPViaEmail(@Body body: OTPViaEmailRequest): Call<OTPViaEmailResponse>

    /**
     * Requests the verification code through a voice call by using the /voice sub-path of the
     * phone-number endpoint. It reuses OTPViaSMSRequest as its body, so the same request object
     * built for sendOTPViaSMS can be passed here unchanged. It also returns OTPViaSMSResponse,
     * which lets callers offer a voice call after an SMS without any new model classes.
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("api/verify_phone_number/voice")
    fun resendOTPViaCall(@Body body: OTPViaSMSRequest): Call<OTPViaSMSResponse>

    /**
     * Uses the same api/verify_email path as sendOTPViaEmail but sends an
     * OTPResendViaEmailRequest. As with the SMS pair, a resend differs from a first send only by
     * the JSON body. The reply is decoded as OTPViaEmailResponse, matching sendOTPViaEmail.
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("api/verify_email")
    fun resendOTPViaEmail(@Body body: OTPResendViaEmailRequest): Call<OTPViaEmailResponse>


    /**
     * this function registers the user
     */
    @Headers("accept:application/json")
    @POST("v1/register")
    fun register(@Header("Authorization") auth: String): Call<RegisterResponse>

    /**
     * this function gets the token to be used when api functions are called
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded","Accept:application/json")
    @POST("connect/token")
    fun getTokenWithOTP(
            @Field("grant_type") grantType:String,
            @Field("client_id") client_id:String,
            @Field("client_secret") client_secret:String,
            @Field("phone_number") phone_number:String,
            @Field("verification_token") verification_token:String
    ): Call<TokenResponse>

    /**
     * this function gets user profile
     */
    @GET("v1/me")
    @Headers("content-type:application/json","accept:application/json")
    fun getProfile(@Header("Authorization") auth: String): Call<User>

    /**
     * this function updates user profile
     */
    @Headers("accept:application/json")
    @Multipart
    @POST("v1/me")
    fun updateProfile(
        @Header("Authorization") auth: String,
        @Part("first_name") fname: RequestBody,
        @Part("last_name") lname: RequestBody,
        @Part("passphrase") passphrase: RequestBody?,
        @Part("special_needs") specialNeeds:RequestBody?,
        @Part img: MultipartBody.Part?,
        @Part("home_google_place_id") address:RequestBody?
    ): Call<User>


    /**
     * this function creates vehicle
     */
    @Headers("accept:application/json")
    @Multipart
    @POST("v1/vehicles")
    fun createVehicle(
            @Header("Authorization") auth: String,
            @Part("driver_id") id:UUID?,
            @Part("number_plate") num_plate:RequestBody,
            @Part("make") make:RequestBody,
            @Part("model") model:RequestBody,
            @Part("year") year:RequestBody,
            @Part("color") color:RequestBody,
            @Part("num_passenger_seats") num_passenger_seats:RequestBody,
            @Part("driver_id") user_id:RequestBody,
            @Part img: MultipartBody.Part?
    ): Call<Vehicle>

    /**
     * this function creates a zenlarel
     */
    @Headers("accept:application/json")
    @Multipart
    @POST("v1/zipalongs")
    fun createZenlarel(
            @Header("Authorization") auth: String,
            @Part("first_name") fname:RequestBody,
            @Part("last_name") lname:RequestBody,
            @Part img:MultipartBody.Part?,
            @Part("special_needs") specialneeds:RequestBody?,
            @Part("passphrase") passphrase:RequestBody?
    ): Call<Zenlarel>

    /**
     * this function gets zipalongs attached to an account
     */
    @GET("v1/zipalongs")
    @Headers("content-type:application/json","accept:application/json")
    fun getZipalongs(
            @Header("Authorization") auth: String
    ):Call<List<Zenlarel>>


    /**
     * this function gets vehicles attached to an account
     */
    @GET("v1/vehicles")
    @Headers("content-type:application/json","accept:application/json")
    fun getVehicles(
            @Header("Authorization") auth: String,
            @QueryMap params:Map<String,String>? = null
    ): Call<List<Vehicle>>


    /**
     * this function gets a cost estimate for booking a trip
     */
    @POST("v1/rider/trips/{id}/booking-estimation")
    @Headers("content-type:application/json","accept:application/json")
    fun getTripCostEst(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: TripCostEstRequest
    ): Call<TripCostEstResponse>


    /**
     * this function gets a particular trip that a driver is driving
     */
    @GET("v1/driver/trips/driving/{id}")
    @Headers("content-type:application/json","accept:application/json")
    fun getDrivingTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<DrivingTrip>


    /**
     * this function gets trips that a driver intends on driving
     */
    @GET("v1/driver/trips/driving")
    @Headers("content-type:application/json","accept:application/json")
    fun getDrivingTrips(
            @Header("Authorization") auth: String,
            @QueryMap params:Map<String,String>? = null
    ): Call<DrivingTripsResponse>

    /**
     * this function gets a particular trip that a rider has booked
     */
    @GET("v1/rider/trips/booked/{id}")
    @Headers("content-type:application/json","accept:application/json")
    fun getBookedTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<BookedTrip>

    /**
     * this function gets events that have happened on a particular booked trip
     */
    @GET("v1/rider/trips/booked/{id}/events")
    @Headers("content-type:application/json","accept:application/json")
    fun getBookedTripActions(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<List<BookedTripAction>>


    /**
     * this function gets trips that a rider has booked
     */
    @GET("v1/rider/trips/booked")
    @Headers("content-type:application/json","accept:application/json")
    fun getBookedTrips(
            @Header("Authorization") auth: String,
            @QueryMap params:Map<String,String>? = null
    ): Call<BookedTripsResponse>

    /**
     * creates a trip for the driver
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("v1/driver/trips")
    fun createTrip(
            @Header("Authorization") auth: String,
            @Body jsonObject: JsonObject
    ): Call<HashMap<String,Any>>

    /**
     * this function allows user to accept an allocation
     */
    @POST("v1/driver/allocations/{id}/accept")
    @Headers("content-type:application/json","accept:application/json")
    fun acceptAllocation(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<AcceptRejectAllocationResponse>

    /**
     * this function allows user to reject an allocation
     */
    @POST("v1/driver/allocations/{id}/reject")
    @Headers("content-type:application/json","accept:application/json")
    fun rejectAllocation(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: ReasonRequest?
    ): Call<AcceptRejectAllocationResponse>

    /**
     * this function allows a rider to cancel a booking
     */
    @POST("v1/rider/allocations/{id}/cancel")
    @Headers("content-type:application/json","accept:application/json")
    fun cancelRiderBooking(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: ReasonRequest?
    ): Call<CancelBookingResponse>


    /**
     * this function allows a driver to cancel a trip
     */
    @POST("v1/driver/trips/{id}/cancel")
    @Headers("content-type:application/json","accept:application/json")
    fun cancelDrivingTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: ReasonRequest?
    ): Call<CancelBookingResponse>

    /**
     * this function gets driver events
     */
    @GET("v1/driver/events/search")
    @Headers("content-type:application/json","accept:application/json")
    fun getDriverEvents(
            @Header("Authorization") auth: String,
            @QueryMap params: Map<String,String>?
    ): Call<List<Event>>

    /**
     * this function gets rider events
     */
    @GET("v1/rider/events/search")
    @Headers("content-type:application/json","accept:application/json")
    fun getRiderEvents(
            @Header("Authorization") auth: String,
            @QueryMap params: Map<String,String>?
    ): Call<List<Event>>

    /**
     * this function creates an event
     */
    @POST("v1/driver/events")
    @Headers("content-type:application/json","accept:application/json")
    fun createEvent(
            @Header("Authorization") auth: String,
            @Body body: CreateEventRequest
    ): Call<Event>


    /**
     * this function creates a rider request
     */
    @POST("v1/rider/requests")
    @Headers("Accept:application/json")
    fun createRiderRequests(
            @Header("Authorization") auth: String,
            @Body body: CreateRiderRequestRequest
    ): Call<RiderRequest>

    /**
     * this function updates a rider request
     */
    @PUT("v1/rider/requests/{id}")
    @Headers("Accept:application/json")
    fun updateRiderRequests(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: UpdateRiderRequestRequest
    ): Call<RiderRequest>

    /**
     * this gets rider requests
     */
    @GET("v1/rider/requests")
    @Headers("content-type:application/json","accept:application/json")
    fun getRiderRequests(
            @Header("Authorization") auth: String,
            @QueryMap params:Map<String,String>? = null
    ): Call<List<RiderRequest>>

    /**
     * this function updates a zenlarel
     */
    @Headers("accept:application/json")
    @Multipart
    @POST("v1/zipalongs/{id}")
    fun updateZenlarel(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Part("first_name") fName: RequestBody,
            @Part("last_name") lName: RequestBody,
            @Part img: MultipartBody.Part?,
            @Part("special_needs") notes: RequestBody?,
            @Part("passphrase") code: RequestBody?
    ): Call<Zenlarel>


    /**
     * this function archives a zenlarel
     */
    @POST("v1/zipalongs/{id}/archive")
    @Headers("content-type:application/json","accept:application/json")
    fun deleteZenlarel(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID
    ): Call<DeleteZiplaongResponse>

    /**
     * this function updates a vehicle
     */
    @Headers("accept:application/json")
    @Multipart
    @POST("v1/vehicles/{id}")
    fun updateVehicle(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Part("number_plate") num_plate: RequestBody,
            @Part("make") make: RequestBody,
            @Part("model") model: RequestBody,
            @Part("year") year: RequestBody,
            @Part("color") color: RequestBody,
            @Part("num_passenger_seats") num_passenger_seats: RequestBody,
            @Part img: MultipartBody.Part?
    ): Call<Vehicle>

    /**
     * this function archives a vehicle
     */
    @POST("v1/vehicles/{id}/archive")
    @Headers("content-type:application/json","accept:application/json")
    fun deleteVehicle(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<DeleteVehicleResponse>

    /**
     * get trips queried.
     */
    @GET("v1/rider/trips/search")
    @Headers("content-type:application/json","accept:application/json")
    fun getTrips(
            @Header("Authorization") auth: String,
            @QueryMap params:Map<String,String>? = null
    ): Call<List<Trip>>


    /**
     * create a booking for a rider
     */
    @POST("v1/rider/trips/{id}/book")
    @Headers("content-type:application/json","accept:application/json")
    fun bookTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID,
            @Body body: BookTripRequest
    ): Call<BookTripResponse>


    /**
     * archive rider requests
     */
    @POST("v1/rider/requests/{id}/archive")
    @Headers("content-type:application/json","accept:application/json")
    fun archiveRiderRequests(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<ArchiveRequestResponse>


//    count trips
    @GET("v1/rider/trips/count")
    @Headers("content-type:application/json","accept:application/json")
    fun countTrips(
            @Header("Authorization") auth: String,
            @QueryMap params: Map<String, String>
    ): Call<CountResponse>


//    count rider's requests
    @GET("v1/rider/requests/count")
    @Headers("content-type:application/json","accept:application/json")
    fun countRiderRequests(
            @Header("Authorization") auth: String,
            @QueryMap params: Map<String, String>
    ): Call<CountResponse>


    //    get rider request
    @GET("v1/rider/requests/{id}")
    @Headers("content-type:application/json","accept:application/json")
    fun getRiderRequest(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<RiderRequest>


    /**
     * this function marks an allocation as picked up
     */
    @POST("v1/driver/allocations/{id}/pickup")
    @Headers("content-type:application/json","accept:application/json")
    fun pickUpAllocation(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: PickupAllocationRequest
    ): Call<TripInPorgressResponse>


    /**
     * this function marks an allocation as dropped off
     */
    @POST("v1/driver/allocations/{id}/dropoff")
    @Headers("content-type:application/json","accept:application/json")
    fun dropOffAllocation(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<TripInPorgressResponse>


    /**
     * this starts a trip
     */
    @POST("v1/driver/trips/{id}/start")
    @Headers("content-type:application/json","accept:application/json")
    fun startTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<TripInPorgressResponse>

    /**
     * this ends a trip
     */
    @POST("v1/driver/trips/{id}/end")
    @Headers("content-type:application/json","accept:application/json")
    fun endTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?
    ): Call<TripInPorgressResponse>

    /**
     * this updates a trip
     */
    @PUT("v1/driver/trips/{id}")
    @Headers("content-type:application/json","accept:application/json")
    fun updateTrip(
            @Header("Authorization") auth: String,
            @Path("id") id:UUID?,
            @Body body: UpdateTripRequest
    ): Call<UpdateTripResponse>

    /**
     * this functions defines an operating system installation on a device
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("v1/installations")
    fun createInstallation(
            @Header("Authorization") auth:String,
            @Body body: InstallationRequest,
    ):Call<InstallationResponse>


    /**
     * this functions updates an operating system installation on a device
     */
    @Headers("content-type:application/json","accept:application/json")
    @PUT("v1/installations/{id}")
    fun updateInstallation(
            @Header("Authorization") auth:String,
            @Path("id") id:UUID,
            @Body body: InstallationRequest,
    ):Call<InstallationResponse>


    /**
     * this function gets a peach checkout id
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("v1/payments/peach/token/checkout3DSecure")
    fun getPeachCheckoutId(
            @Header("Authorization") auth:String,
    ):Call<PeachGetCheckoutIdResponse>

    /**
     * this function gets a peach token from a checkout
     */
    @Headers("content-type:application/json","accept:application/json")
    @POST("v1/payments/peach/token3DSecure")
    fun doGetTokenFromCheckout(
            @Header("Authorization") auth:String,
            @Body body: DoGetTokenFromCheckoutRequest,
    ):Call<JSONObject>


}
