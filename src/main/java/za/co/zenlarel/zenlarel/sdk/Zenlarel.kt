/*
 * Entry point that a host app uses to set up and drive the SDK. Constructing `Zenlarel` does
 * several things in order: it initializes Places, copies the host's `ZenlarelConfig` into
 * `SharedPreferencesManager`, creates or updates the installation, and refreshes the cached
 * profile when an access token is stored. The companion functions are static helpers that work
 * without an instance. Eight of them start `LoginCheckActivity` and carry the real target intent
 * as the "NEXT_INTENT" extra. Others start an activity directly or delegate to a repository or
 * `NotificationHandler`. All of them share state only through preferences, where an empty string
 * marks `ACCESS_TOKEN` or `INSTALLATION_ID` as unset.
 */
package za.co.zenlarel.zenlarel.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.json.JSONException
import za.co.zenlarel.zenlarel.activities.AddZenlarelActivity
import za.co.zenlarel.zenlarel.activities.BookTripActivity
import za.co.zenlarel.zenlarel.activities.CreateTripActivity
import za.co.zenlarel.zenlarel.activities.LoginActivity
import za.co.zenlarel.zenlarel.activities.LoginCheckActivity
import za.co.zenlarel.zenlarel.activities.MyBookedTripsActivity
import za.co.zenlarel.zenlarel.activities.MyDrivingTripsActivity
import za.co.zenlarel.zenlarel.activities.SearchTripsActivity
import za.co.zenlarel.zenlarel.activities.SettingsActivity
import za.co.zenlarel.zenlarel.activities.ZenlarelManagementActivity
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.ZenlarelConfig
import za.co.zenlarel.zenlarel.repositories.LoginRepository
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.NotificationHandler
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class Zenlarel @Inject constructor(
    private val context: Context,
    private val zenlarelConfig: ZenlarelConfig

) {
    companion object {
        val ENV_STAGING = 0
        val ENV_LIVE = 1

        /**
         * Saves the token first. It then creates an installation when no `INSTALLATION_ID` is
         * stored, or updates the existing one otherwise. Every callback is empty, so the outcome
         * never reaches the caller.
         */
        fun setFCMToken(context: Context, token: String) {
            val spm = SharedPreferencesManager(context)
            spm.save(SharedPreferencesManager.FCM_TOKEN, token);

            val loginRepository = LoginRepository(context)

            // `logout` writes "" to `INSTALLATION_ID`, so the first token set after a logout takes
            // the create branch.
            if (spm.getValueString(SharedPreferencesManager.INSTALLATION_ID) == "") {
                loginRepository.createInstallation(object : NetworkResponseListener<Boolean> {
                    override fun success(code: Int, data: Boolean) {

                    }

                    override fun failure(code: Int, errorMessage: String?) {

                    }

                    override fun notReached() {

                    }

                    override fun isLoading(isLoading: Boolean) {

                    }

                })
            } else {
                loginRepository.updateInstallation(object : NetworkResponseListener<Boolean> {
                    override fun success(code: Int, data: Boolean) {

                    }

                    override fun failure(code: Int, errorMessage: String?) {

                    }

                    override fun notReached() {

                    }

                    override fun isLoading(isLoading: Boolean) {

                    }

                })
            }

        }

        /**
         * Each of the two optional arguments becomes an extra only when it is non-null. `DATE` is
         * stored as epoch milliseconds (a `Long`), while `createTrip` stores `DATE` as a
         * `DateTypeAdapter` string, so each receiving activity must read the form its caller
         * wrote. For example, `bookTrip(ctx, null, null)` sends a search intent with no extras.
         */
        fun bookTrip(context: Context, organisationId: UUID?, date: Date?){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val tripsIntent = Intent(context, SearchTripsActivity::class.java)
            // The new-task flag is set on the forwarded intent only; `loginIntent` itself carries
            // no flags.
            tripsIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            if(organisationId != null){ tripsIntent.putExtra("ORGANISATION_ID",organisationId.toString()) }
            if(date != null){ tripsIntent.putExtra("DATE",date.time) }

            loginIntent.putExtra("NEXT_INTENT", tripsIntent)
            context.startActivity(loginIntent)
        }

        /**
         * Opens one specific trip, passing the id's string form as `TRIP_ID`, behind the login
         * check.
         */
        fun bookTrip(context: Context, id: UUID){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val bookTripIntent = Intent(context, BookTripActivity::class.java)
            bookTripIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", bookTripIntent)
            bookTripIntent.putExtra("TRIP_ID",id.toString())
            context.startActivity(loginIntent)
        }

        /**
         * Opens `CreateTripActivity` with `RIDER_REQUEST_ID` set to the id's string form, behind
         * the login check.
         */
        fun driveForRequest(context: Context, id:UUID){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val createTripIntent = Intent(context, CreateTripActivity::class.java)
            createTripIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", createTripIntent)
            createTripIntent.putExtra("RIDER_REQUEST_ID",id.toString())
            context.startActivity(loginIntent)
        }

        /**
         * Builds the same intents as `bookTrip(context, orgId, null)`.
         */
        fun bookTripForOrganisation(context: Context, orgId:UUID){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val tripsIntent = Intent(context, SearchTripsActivity::class.java)
            tripsIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", tripsIntent)
            tripsIntent.putExtra("ORGANISATION_ID",orgId.toString())
            context.startActivity(loginIntent)
        }

        /**
         * Forwards to `MyBookedTripsActivity` with no extras.
         */
        fun bookedTrips(context: Context){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val tripsIntent = Intent(context, MyBookedTripsActivity::class.java)
            tripsIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", tripsIntent)
            context.startActivity(loginIntent)
        }


        /**
         * Forwards to `MyDrivingTripsActivity` with no extras.
         */
        fun drivingTrips(context: Context){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val tripsIntent = Intent(context, MyDrivingTripsActivity::class.java)
            tripsIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", tripsIntent)
            context.startActivity(loginIntent)
        }

        /**
         * Extras are gathered in a `Bundle` and copied onto the intent with `putExtras`. Null
         * arguments add no key. The name goes under `EVENT_NAME`, and the date is formatted by
         * `DateTypeAdapter.toString`.
         */
        fun createTrip(context: Context, organisationId: UUID?, name:String?, date:Date?){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val bundle = Bundle()
            if(organisationId != null){bundle.putString("ORGANISATION_ID",organisationId.toString())}
            if(name != null){bundle.putString("EVENT_NAME",name)}
            if(date != null){bundle.putString("DATE",DateTypeAdapter.toString(date))}
            val createTripIntent = Intent(context, CreateTripActivity::class.java)
            createTripIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            createTripIntent.putExtras(bundle)
            loginIntent.putExtra("NEXT_INTENT", createTripIntent)
            context.startActivity(loginIntent)
        }

        /**
         * Forwards to `SettingsActivity` behind the login check, with no extras.
         */
        fun settings(context: Context){
            val loginIntent = Intent(context, LoginCheckActivity::class.java)
            val settingsIntent = Intent(context, SettingsActivity::class.java)
            settingsIntent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            loginIntent.putExtra("NEXT_INTENT", settingsIntent)
            context.startActivity(loginIntent)
        }

        /**
         * Only checks that an access token string is stored; it does not check expiry. After
         * `logout` the token is "", so this returns false.
         */
        fun isLoggedIn(context: Context): Boolean {
            val spm = SharedPreferencesManager(context)
            return spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN) != ""
        }

        /**
         * This and the next two helpers start their activity directly. They skip
         * `LoginCheckActivity` and set no intent flags.
         */
        fun toLogin(context: Context){
            context.startActivity(Intent(context,LoginActivity::class.java))
        }
        fun toZipalongs(context: Context){
            context.startActivity(Intent(context,ZenlarelManagementActivity::class.java))
        }
        fun toAddZipalongs(context: Context){
            context.startActivity(Intent(context,AddZenlarelActivity::class.java))
        }

        /**
         * Builds a new `UserRepository` on each call; the result arrives through the listener.
         */
        fun getProfile(context: Context,networkResponseListener: NetworkResponseListener<User>){
            UserRepository(context).getProfile(networkResponseListener)
        }

        /**
         * `byteArray` may be null and is passed to the repository unchanged.
         */
        fun updateProfile(context: Context, user: User, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<User>){
            UserRepository(context).updateProfile(user, byteArray,networkResponseListener)
        }

        /**
         * Only the presence of the "zenlarel" data key is checked; its value is not.
         */
        fun isZenlarelNotification(remoteMessage: RemoteMessage):Boolean{
            return remoteMessage.data.containsKey("zenlarel")
        }

        /**
         * Bundle-based counterpart of `isZenlarelNotification`, testing only the presence of the
         * key.
         */
        fun isZenlarelNotificationGCM(bundle: Bundle):Boolean{
            return bundle.containsKey("zenlarel")
        }

        @Throws(JSONException::class)
        fun handleFcmMessage(applicationContext: Context, remoteMessage: RemoteMessage, defaultIntent: Intent){
            // Copies every data entry into a `Bundle` as a string. This lets the FCM and GCM entry
            // points hand `NotificationHandler` the same `Bundle` shape.
            var bundle = Bundle()
            for( entry in remoteMessage.data){
                bundle.putString(entry.key,entry.value)
            }
            NotificationHandler.handleFcmMessage(applicationContext,bundle,defaultIntent)
        }
        @Throws(JSONException::class)
        fun handleFcmMessageGCM(applicationContext: Context, bundle: Bundle, defaultIntent: Intent){
            NotificationHandler.handleFcmMessage(applicationContext,bundle,defaultIntent)
        }

        /**
         * Returns false when `IS_STAGING` was never written. The constructor also resets it to
         * false while no access token is stored.
         */
        fun isStagingMode(context: Context):Boolean{
            return SharedPreferencesManager(context).getValueBoolean(SharedPreferencesManager.IS_STAGING,false)
        }

        /**
         * Clears state locally only, with no network call. The cached `USER`, `FCM_TOKEN` and
         * client credentials stay in preferences.
         */
        fun logout(context: Context) {
            val spm = SharedPreferencesManager(context)
            spm.save(SharedPreferencesManager.ACCESS_TOKEN, "" )
            spm.save(SharedPreferencesManager.REFRESH_TOKEN, "")
            spm.save(SharedPreferencesManager.INSTALLATION_ID, "")
            spm.save(SharedPreferencesManager.USER_INFO_COMPLETED, false)
        }

        /**
         * Stores the listener in the process-wide singleton, replacing any earlier one, so only
         * the latest listener is held.
         */
        fun setOnSetupListener(onSetupListener: ZenlarelSingleton.OnSetupListener){
            ZenlarelSingleton.onSetupListener = onSetupListener;
        }

        /**
         * Maps repository callbacks onto `GetCountListener`. Success becomes `onSuccess(count)`,
         * failure becomes `onFail(message)`, and not-reached becomes `onFail(null)`; loading
         * changes are ignored. A null listener still sends the request but drops the result.
         */
        fun getNumRiderRequests(context: Context, organisationId: UUID?, eventId: UUID?, listener: GetCountListener?){
            RiderRequestRepository(context).countRiderRequests(object : NetworkResponseListener<Int> {
                override fun success(code: Int, data: Int) {
                    listener?.onSuccess(data)
                }

                override fun failure(code: Int, errorMessage: String?) {
                    listener?.onFail(errorMessage)
                }

                override fun notReached() {
                    listener?.onFail(null)
                }

                override fun isLoading(isLoading: Boolean) {
                }

            }, organisationId, eventId)
        }
        /**
         * Uses the same callback mapping as `getNumRiderRequests`. Both dates pass through
         * `DateTypeAdapter.toString` before reaching the repository, and the other filters go
         * through as given.
         */
        fun getNumTrips(context: Context,organisationId: UUID?,eventId: UUID?, direction: String?, googlePlaceId: String?,
                        startDate: Date?, endDate: Date?, listener: GetCountListener?){
            RiderTripRepository(context).countTrips(object : NetworkResponseListener<Int> {
                override fun success(code: Int, data: Int) {
                    listener?.onSuccess(data)
                }

                override fun failure(code: Int, errorMessage: String?) {
                    listener?.onFail(errorMessage)
                }

                override fun notReached() {
                    listener?.onFail(null)
                }

                override fun isLoading(isLoading: Boolean) {
                }

            },organisationId,eventId, direction, googlePlaceId, DateTypeAdapter.toString(startDate),
                DateTypeAdapter.toString(endDate))

        }
    }

    /**
     * `onFail` receives null when the server was not reached, and otherwise the repository's error
     * message, which may itself be null.
     */
    interface GetCountListener {
        fun onFail(errorMessage: String?)
        fun onSuccess(count: Int)
    }

    /**
     * Assigned in `init`; this declaration comes before the `init` block, as Kotlin's top-down
     * initialization requires.
     */
    private val spm: SharedPreferencesManager

    init {
        // Runs on every construction, including through `reInit`, before any preference is
        // written.
        Places.initialize(context, zenlarelConfig.googleMapsApiKey)

        spm = SharedPreferencesManager(context)
        spm.save(SharedPreferencesManager.GOOGLE_MAPS_API_KEY, zenlarelConfig.googleMapsApiKey)

        // With no stored token, staging mode is forced off, so `isStagingMode` returns false until
        // something sets it again.
        if (spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN) == "") {
            spm.save(SharedPreferencesManager.IS_STAGING, false )
        }

        // Optional values are written only when present, so a null config field leaves the
        // previously stored value in place.
        if(zenlarelConfig.installationId != null){
            spm.save(SharedPreferencesManager.THIRD_PARTY_INSTALLATION_ID, zenlarelConfig.installationId!!)
        }

        if(zenlarelConfig.userId != null){
            spm.save(SharedPreferencesManager.THIRD_PARTY_USER_ID, zenlarelConfig.userId!!)
        }

        if(zenlarelConfig.fcmToken != null){
            spm.save(SharedPreferencesManager.FCM_TOKEN, zenlarelConfig.fcmToken!!)
        }

        // Phone number and email must also be non-blank. A value such as "  " keeps the earlier
        // stored value.
        if(zenlarelConfig.phoneNumber != null && !zenlarelConfig.phoneNumber!!.isBlank()){
            spm.save(SharedPreferencesManager.PHONE_NUMBER, zenlarelConfig.phoneNumber)
        }

        if(zenlarelConfig.email != null && !zenlarelConfig.email!!.isBlank()){
            spm.save(SharedPreferencesManager.EMAIL, zenlarelConfig.email)
        }

        if(zenlarelConfig.deeplinkURL != null) {
            spm.save(SharedPreferencesManager.DEEP_LINK_URL, zenlarelConfig.deeplinkURL)
        }

        // Client credentials are written on every construction, whatever the stored state.
        spm.save(SharedPreferencesManager.CLIENT_ID, zenlarelConfig.clientId)
        spm.save(SharedPreferencesManager.CLIENT_SECRET, zenlarelConfig.clientSecret)

        // Runs after the saves above, so the installation call reads this launch's config values.
        if (zenlarelConfig.fcmToken != null) {
            setFCMToken(context, zenlarelConfig.fcmToken!!)
        }


        // Runs only with a stored token. It starts a profile fetch and then a separate
        // installation create or update. When `fcmToken` is also set, `setFCMToken` above has
        // already issued one installation request, so a second one is sent here.
        if (spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN) != "") {
            val userRepository = UserRepository(context)
            userRepository.getProfile(object: NetworkResponseListener<User> {
                override fun isLoading(isLoading: Boolean) {

                }

                // Fill missing profile fields from the host app's config before caching the user
                override fun success(code: Int, data: User) {
                    // Only null fields are replaced; empty strings from the server are kept. The
                    // config values used as fallbacks may themselves be null.
                    if(data.firstName == null){data.firstName = zenlarelConfig.userFirstName}
                    if(data.lastName == null){data.lastName =zenlarelConfig.userLastName}
                    if(data.phoneNumber == null){data.phoneNumber = zenlarelConfig.phoneNumber}
                    if(data.image == null){data.image = zenlarelConfig.userImageUrl}

                    // Caches the merged user as Gson JSON under `USER`. This happens only on
                    // success; failure and not-reached leave the old cache.
                    spm.save(SharedPreferencesManager.USER, Gson().toJson(data))
                }

                override fun failure(code: Int, errorMessage: String?) {

                }

                override fun notReached() {

                }

            })
            // Uses the same create-or-update choice as `setFCMToken`, keyed on an empty
            // `INSTALLATION_ID`.
            val loginRepository = LoginRepository(context)

            if (spm.getValueString(SharedPreferencesManager.INSTALLATION_ID) == "") {
                loginRepository.createInstallation(object : NetworkResponseListener<Boolean> {
                    override fun success(code: Int, data: Boolean) {

                    }

                    override fun failure(code: Int, errorMessage: String?) {

                    }

                    override fun notReached() {

                    }

                    override fun isLoading(isLoading: Boolean) {

                    }

                })
            } else {
                loginRepository.updateInstallation(object : NetworkResponseListener<Boolean> {
                    override fun success(code: Int, data: Boolean) {

                    }

                    override fun failure(code: Int, errorMessage: String?) {

                    }

                    override fun notReached() {

                    }

                    override fun isLoading(isLoading: Boolean) {

                    }

                })
            }
        }

    }

    /**
     * Re-runs the constructor's side effects with the same context and config. The new instance is
     * neither kept nor returned.
     */
    fun reInit(){
        Zenlarel(this.context, this.zenlarelConfig)
    }
}
