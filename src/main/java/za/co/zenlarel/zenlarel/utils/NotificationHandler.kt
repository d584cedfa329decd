/*
 * Turns an incoming push message bundle into a posted system notification. handleFcmMessage reads
 * the JSON in the "zenlarel" extra, picks a target activity by the message type and copies the ids
 * that screen needs into its intent. It then wraps that intent in a PendingIntent, posts the
 * notification on the default channel and vibrates the device. jsonArrayToStringArray turns the
 * pending allocation id arrays into list extras. The object keeps no state between calls.
 */
package za.co.zenlarel.zenlarel.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.BookedTripActivity
import za.co.zenlarel.zenlarel.activities.DrivingTripActivity
import za.co.zenlarel.zenlarel.activities.RiderRequestsActivity
import za.co.zenlarel.zenlarel.activities.SearchTripsActivity

object NotificationHandler {

    /**
     * Title and body are read from top-level bundle keys, while routing data comes only from the
     * JSON payload. A type that matches no branch keeps defaultIntent but still gets PUSH_TYPE, so
     * the caller's own intent object is modified. The PendingIntent request code is the current
     * time in milliseconds truncated to an Int. Intents created in different milliseconds
     * therefore stay distinct, and FLAG_UPDATE_CURRENT does not rewrite an earlier notification's
     * extras.
     */
    @Throws(JSONException::class)
    fun handleFcmMessage (applicationContext: Context, bundle: Bundle, defaultIntent: Intent) {

        var intent = defaultIntent
        // The "zenlarel" extra carries a JSON payload; without it the caller's defaultIntent is
        // used as is. A required key missing inside the payload throws JSONException out of this
        // method.
        if (bundle.get("zenlarel") != "" && bundle.get("zenlarel") != null) {

            val data = JSONObject(bundle.getString("zenlarel"))
            // getString throws JSONException if "type" is absent, so every payload must carry it.
            val type = data.getString("type")

            // Allocation-level rider events need both trip_id and allocation_id in the payload, or
            // the getString calls below throw.
            if (type == Globals.PUSH_RIDER_ALLOCATION_ACCEPTED || type == Globals.PUSH_RIDER_ALLOCATION_REJECTED || type == Globals.PUSH_RIDER_ALLOCATION_PICKED_UP || type == Globals.PUSH_RIDER_ALLOCATION_CANCELLED || type == Globals.PUSH_RIDER_ALLOCATION_NOT_PICKED_UP || type == Globals.PUSH_RIDER_ALLOCATION_DROPPED_OFF) {

                intent = Intent(applicationContext, BookedTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                    putExtra("ALLOCATION_ID", data.getString("allocation_id"))
                }

            } else if (type == Globals.PUSH_RIDER_TRIP_CANCELLED || type == Globals.PUSH_RIDER_TRIP_STARTED || type == Globals.PUSH_RIDER_TRIP_UPDATED) {

                intent = Intent(applicationContext, BookedTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                }

            } else if (type == Globals.PUSH_RIDER_TRIP_ENDED) {

                // The broadcast with the bare action "endTracking" goes out before the
                // notification is posted. Receivers registered for that action therefore hear it
                // at once, even if the user never taps the notification.
                applicationContext.sendBroadcast(Intent("endTracking"))

                intent = Intent(applicationContext, BookedTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                }

            } else if (type == Globals.PUSH_RIDER_PENDING_BOOKING) {

                intent = Intent(applicationContext, BookedTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                    putExtra("BOOKING_ID", data.getString("booking_id"))
                    // getJSONArray throws if pending_allocation_ids is missing or not an array; an
                    // empty array yields an empty list extra.
                    val jsonArray = data.getJSONArray("pending_allocation_ids")
                    putStringArrayListExtra("PENDING_ALLOCATION_IDS", jsonArrayToStringArray(jsonArray))
                }

            } else if (type == Globals.PUSH_RIDER_REQUEST_FULFILLED) {

                intent = Intent(applicationContext, SearchTripsActivity::class.java).apply {
                    putExtra("ORGANISATION_ID", data.getString("organisation_id"))
                }

            } else if (type == Globals.PUSH_DRIVER_NEW_BOOKING || type == Globals.PUSH_DRIVER_PENDING_ALLOCATIONS) {

                // These driver messages carry the same three extras as the rider pending-booking
                // branch, but open DrivingTripActivity.
                intent = Intent(applicationContext, DrivingTripActivity::class.java).apply {

                    putExtra("TRIP_ID", data.getString("trip_id"))
                    putExtra("BOOKING_ID", data.getString("booking_id"))

                    val jsonArray = data.getJSONArray("pending_allocation_ids")
                    putStringArrayListExtra("PENDING_ALLOCATION_IDS", jsonArrayToStringArray(jsonArray))
                }

            } else if (type == Globals.PUSH_DRIVER_ALLOCATION_CANCELLED) {

                intent = Intent(applicationContext, DrivingTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                    putExtra("ALLOCATION_ID", data.getString("allocation_id"))
                }

            } else if (type == Globals.PUSH_DRIVER_START_TRIP_REMINDER) {

                intent = Intent(applicationContext, DrivingTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                }

            } else if (type == Globals.PUSH_DRIVER_END_TRIP_REMINDER) {

                intent = Intent(applicationContext, DrivingTripActivity::class.java).apply {
                    putExtra("TRIP_ID", data.getString("trip_id"))
                }

            } else if (type == Globals.PUSH_DRIVER_NEW_RIDER_REQUEST) {

                intent = Intent(applicationContext, RiderRequestsActivity::class.java).apply {
                    putExtra("ORGANISATION_ID", data.getString("organisation_id"))
                }
            }

            //Put the push message type on the intent
            intent.putExtra("PUSH_TYPE", data.getString("type"))
        }

        // FLAG_ONE_SHOT lets this PendingIntent fire only once; FLAG_IMMUTABLE is required from
        // Android 12. The flags are distinct bits, so adding them gives the same value as or-ing them.
        val pendingIntent = PendingIntent.getActivity(applicationContext, System.currentTimeMillis().toInt(),
            intent, PendingIntent.FLAG_ONE_SHOT + PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder: NotificationCompat.Builder


        var channelId = applicationContext.getString(R.string.zp_default_notification_channel_id)

        if (channelId == null) {
            channelId = ""
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The body is also set as BigTextStyle text, so the expanded notification shows it in full
        // rather than cut to one line. On API 26+ sound is governed by the channel, so setSound
        // affects only older versions.
        notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.zp_ic_notification)
            .setContentText(bundle.getString("body"))
            .setContentTitle(bundle.getString("title"))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(bundle.getString("body")))
            .setContentIntent(pendingIntent)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //Build the Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the channel must exist before notify, or the notification isn't shown.
            // Repeating the call with an existing id leaves that channel's user settings in place.
            val notificationChannel = NotificationChannel(channelId,
                "Zenlarel",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The id is the day of month, hour, minute and second as digits. For example, the 5th at
        // 14:03:27 gives "05140327", parsed to 5140327, and the largest value, 31235959, fits in
        // an Int. Two messages in the same second share an id, so the later one replaces the
        // earlier.
        notificationManager.notify(Integer.parseInt(SimpleDateFormat("ddHHmmss", Locale.ENGLISH).format(
            Date())), notificationBuilder.build())

        //Vibration
        val v = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= 26) {
            // The timings start with an off period: wait 1000 ms, vibrate 100 ms, pause 100 ms,
            // vibrate 100 ms. The -1 plays the pattern once.
            v.vibrate(VibrationEffect.createWaveform(longArrayOf(1000L, 100L, 100L, 100L), -1))
        } else {
            v.vibrate(longArrayOf(1000L, 100L, 100L, 100L), -1)
        }
    }

    /**
     * Copies the entries as strings in their original order into the ArrayList type that
     * putStringArrayListExtra requires.
     */
    private fun jsonArrayToStringArray(jsonArray: JSONArray): ArrayList<String> {

        val resultsArray: ArrayList<String> = ArrayList<String>()

        for (x in 0 until jsonArray.length()) {
            val pendingID = jsonArray.getString(x)
            resultsArray.add(pendingID)
        }

        return resultsArray
    }
}
