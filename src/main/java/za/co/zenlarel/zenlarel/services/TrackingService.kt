package za.co.zenlarel.zenlarel.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.HandlerThread
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import java.util.Calendar
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.DrivingTripActivity
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.LiveLocation
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.views.TripProgressBar

class TrackingService : Service() {

    private lateinit var tripId: String
    private lateinit var trip: DrivingTrip
    private var track: Boolean = false

    private var userId: String? = null
    private var client: FusedLocationProviderClient? = null
    private var handlerThread: HandlerThread? = null

    private lateinit var locationCallback: LocationCallback

    companion object {
        private const val TAG = "TrackingService"
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no TRIP extra the service returns at once, so no receivers are registered, no
        // foreground notification is posted and no tracking starts.
        if(intent != null && intent.hasExtra("TRIP")) {
            trip = intent.getSerializableExtra("TRIP") as DrivingTrip
        } else {
            return super.onStartCommand(intent, flags, startId)
        }

        /**
         * Assign values to the variables
         */
        track = intent.getBooleanExtra("TRACK", false)
        // The trip id is read here before any notification is built, because both notification
        // builders and the Firebase path depend on it.
        tripId = trip.id.toString()

        /**
         * Register a broadcast receiver to receive the reminder to end trip notifications
         */
        registerReceiver(
            endTripReminderReceiver,
            IntentFilter("endTripReminder"),
            Context.RECEIVER_NOT_EXPORTED
        )

        /**
         * Register a broadcast receiver to receive the intent to stop the service
         */
        registerReceiver(
            stopReceiver,
            IntentFilter("stop"),
            Context.RECEIVER_NOT_EXPORTED
        )

        /**
         * Returning to a trip in progress
         * Build the notification to let the driver know that they can end the trip
         * - Else -
         * Build the notification to let the driver know that location data
         * is being sent to Firebase
         */
        val currentStep = intent.getIntExtra("CURRENT_STEP", TripProgressBar.STEP_PICKUP)

        // STEP_END gets the notification with the end-trip action; every other step, including the
        // default of STEP_PICKUP, gets the plain notification.
        if(currentStep == TripProgressBar.STEP_END) {
            buildEndTripNotification()
        } else {
            buildNotification()
        }

        /**
         * Start updating the location data in Firebase
         */
        if (track) {
            // Location updates start only after sign-in completes, because the database path needs
            // the signed-in user's uid.
            loginToFirebase()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        try {
            unregisterReceiver(endTripReminderReceiver)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "End trip reminder receiver was not registered")
        }
        handlerThread?.quitSafely()
        super.onDestroy()
    }

    private fun loginToFirebase() {
        val email = getString(R.string.firebase_auth_email)
        val password = getString(R.string.firebase_auth_password)


        // On failure, userId stays null and no location updates are requested, but the foreground
        // notification already posted remains.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener{
            if (it.isSuccessful) {
                userId = it.result?.user?.uid
                requestLocationUpdates()
            } else {
                // User could not log in
                Log.d(TAG, "Firebase authentication failed")
            }
        }
    }

    /**
     * Request location updates
     */
    private fun requestLocationUpdates() {

        // 2. set up a request to be continuously updated when a location change is detected
        val locationRequest = LocationRequest().apply {
            // Sets the desired interval for active location updates
            interval = 10000L

            // Sets the request to end
            // Instead of setting is to run until it's no longer needed.
            // This calculates the time in milliseconds in NOW + 2 Hours

            val calendar = Calendar.getInstance()
            // The expiration is a boot-relative elapsed time, for example now plus 7,200,000 ms, so
            // updates stop on their own two hours after the request.
            calendar.add(Calendar.HOUR, 2)
            expirationTime = SystemClock.elapsedRealtime() + (calendar.timeInMillis - System.currentTimeMillis())

            // Set the minimum displacement between location updates in meters
            smallestDisplacement = 250F

            // Set the priority of the request
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // 2. Instantiate a Location Provider Client using LocationServices
        client = LocationServices.getFusedLocationProviderClient(this)

        // Each user writes to one node under the trip, so every update overwrites the previous one
        // and only the latest position is kept.
        val locationData: String = "$tripId/$userId"

        // 5. Check for location permission as data cannot be requested if not permitted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            //6. Instantiate the location callback property
            locationCallback = object: LocationCallback() {

                // 6. Create a location callback to handle changes in location
                override fun onLocationResult(locationResult: LocationResult) {

                    // 7. write the updated location to the database
                    val databaseReference = FirebaseDatabase.getInstance().getReference(locationData)
                    // lastLocation can be null, and a null result is skipped rather than written.
                    val location = locationResult.lastLocation

                    if(location != null) {
                        databaseReference.setValue(
                            LiveLocation(
                                location.latitude,
                                location.longitude,
                                location.time
                            )
                        )

                    }

                }

            }

            // Obtain the looper object for the location callback to run on
            // A restart with a new step replaces the thread of the previous request.
            handlerThread?.quitSafely()
            handlerThread = HandlerThread("locationHandlerThread").apply { start() }

            val looper = handlerThread!!.looper

            // Request location updates

            client?.requestLocationUpdates(locationRequest, locationCallback, looper)

        }

    }


    /**
     * Build the foreground notification
     */
    private fun buildNotification() {

        // Before Android O notifications have no channels and the builder ignores the id, so an
        // empty string is enough.
        val channelId =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel("zp_trip_tracking", "Zenlarel Trip Tracking")
            } else {
                ""
            }

        // Create an explicit intent for an Activity in your app
        val notificationIntent = Intent(applicationContext, DrivingTripActivity::class.java)
        notificationIntent.putExtra("TRIP_ID", tripId)
        notificationIntent.putExtra("PUSH_TYPE", Globals.PUSH_DRIVER_START_TRIP_REMINDER)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 is shared with the content intent of the end-trip notification.
        // FLAG_UPDATE_CURRENT keeps the intent usable for every tap.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The text tells the driver whether location is being sent, matching the TRACK extra.
        val contentText = if(track) R.string.zp_location_notification_tracking else R.string.zp_location_notification

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setContentTitle(getString(R.string.zp_zenlarel))
            .setContentText(getString(contentText))
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(contentText)))
            // Set the intent that will fire when the user taps the notification
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.zp_ic_notification)
            .setCategory(Notification.CATEGORY_SERVICE)

        // Both builders use id 101, so the end-trip notification replaces the tracking one instead
        // of adding a second.
        startForeground(101, notificationBuilder.build())
    }

    /**
     * Create a new notification channel
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {

        // Once a channel exists, later calls with the same id do not change its importance.
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            .apply {
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Build the foreground notification to end the trip
     */
    private fun buildEndTripNotification() {

        // This uses a separate channel from the tracking notification, so the two can have
        // different user settings.
        val channelId =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel("zp_trip", "Zenlarel Trip")
            } else {
                ""
            }

        // Create an explicit intent for an Activity in your app
        val notificationIntent = Intent(applicationContext, DrivingTripActivity::class.java)
        notificationIntent.putExtra("TRIP_ID", tripId)
        notificationIntent.putExtra("PUSH_TYPE", Globals.PUSH_DRIVER_START_TRIP_REMINDER)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Create an explicit intent for an Activity in your app
        val endTripIntent = Intent(applicationContext, DrivingTripActivity::class.java)
        endTripIntent.putExtra("TRIP_ID", this.tripId)
        endTripIntent.putExtra("PUSH_TYPE", Globals.PUSH_DRIVER_END_TRIP)
        endTripIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 1 keeps this PendingIntent apart from the content intent. PendingIntents
        // that differ only in extras would otherwise match and share the first intent's extras.
        val endTripPendingIntent = PendingIntent.getActivity(applicationContext, 1, endTripIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setContentTitle(getString(R.string.zp_end_trip))
            .setContentText(getString(R.string.zp_end_trip_reminder))
            .setOngoing(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.zp_end_trip_reminder)))
            // Set the intent that will fire when the user taps the notification
            .setContentIntent(pendingIntent)
            .addAction(R.drawable.zp_ic_stop_trip, getString(R.string.zp_end_trip), endTripPendingIntent)
            .setSmallIcon(R.drawable.zp_ic_notification)
            .setCategory(Notification.CATEGORY_SERVICE)

        startForeground(101, notificationBuilder.build())

    }


    /**
     * The broadcast receiver that listens when the trip reminder notification is sent
     */
    protected var endTripReminderReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This clears every notification the app has posted, then re-posts the end-trip
            // notification as the foreground one.
            notificationManager.cancelAll()

            buildEndTripNotification()

        }
    }

    /**
     * The broadcast receiver that listens when the stop tracking location notification is sent
     */
    protected var stopReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Only this receiver is unregistered here.
            unregisterReceiver(this)

            if(client != null && ::locationCallback.isInitialized) {
                // Updates are removed before the service stops, so the callback stops writing
                // locations to the database.
                client!!.removeLocationUpdates(locationCallback)
            }

            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()

            // Because the service called startForeground, stopping it also takes down the
            // foreground notification.
            stopSelf()

        }
    }



}
