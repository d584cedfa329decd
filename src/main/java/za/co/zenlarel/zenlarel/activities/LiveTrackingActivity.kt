/*
 * Follows a trip's position live on a map. It signs in to Firebase, asks the map fragment for its
 * map only after sign-in succeeds, and then listens to the database node at the trip id and the
 * signed-in uid. On each change it redraws one marker, recentres the camera and shows the
 * last-updated time. An "endTracking" broadcast shows a trip-ended dialog whose OK returns
 * RESULT_REFRESH to the caller, and a cancelled read shows a tracking-unavailable dialog.
 * onDestroy removes both the receiver and the database listener.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityLiveTrackingBinding
import za.co.zenlarel.zenlarel.utils.Globals

class LiveTrackingActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var binding: ZpActivityLiveTrackingBinding
    /**
     * This is set only in the sign-in success callback. If sign-in fails it stays empty, and the
     * map is then never requested.
     */
    private var userId = ""
    private lateinit var mMap: GoogleMap
    private var marker: MarkerOptions? = null
    private var markerAdded: Boolean = false
    private lateinit var tripId: String
    /**
     * The reference is kept together with tripListener so that onDestroy can detach the same
     * listener from the same node.
     */
    private var tripReference: DatabaseReference? = null
    private var tripListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityLiveTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sign-in completes later, on a callback. Its callback finds the map fragment by tag, and
        // commitNow ensures that fragment already exists by then.
        loginToFirebase()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.map, SupportMapFragment(), "MAP_FRAGMENT")
            .commitNow()

        registerReceiver(endTrackingReceiver, IntentFilter("endTracking"), RECEIVER_NOT_EXPORTED)
        // This throws if the TRIP_ID extra is missing. It is read only in onMapReady, which runs
        // after the sign-in callback, so it is set by that point.
        tripId = intent.getStringExtra("TRIP_ID")!!
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(endTrackingReceiver)
        } catch (e: IllegalArgumentException) {
            // Already unregistered after the trip-ended broadcast.
        }
        tripListener?.let { tripReference?.removeEventListener(it) }
        super.onDestroy()
    }

    protected var endTrackingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unregisterReceiver(this)
            // The broadcast can arrive while the activity is closing, so the dialog is shown only
            // on a live activity.
            if (!isDestroyed && !isFinishing) {
                AlertDialog.Builder(this@LiveTrackingActivity)
                    .setTitle(getString(R.string.zp_trip_ended))
                    .setMessage(getString(R.string.zp_trip_ended_rider_message))
                    .setNeutralButton(R.string.zp_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // This tells the caller to reload, using Globals.RESULT_REFRESH.
                            setResult(Globals.RESULT_REFRESH)
                            this@LiveTrackingActivity.finish()
                        }
                    }).show()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val databaseReference = FirebaseDatabase.getInstance().reference
        val listener = object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                showDataNotFoundMessage()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing node gives a null value and is ignored, so the map stays as it was.
                if (dataSnapshot.value != null) {
                    // The node must hold latitude and longitude as Double and time as Long epoch
                    // milliseconds. Any other type makes these casts throw.
                    val postData = dataSnapshot.value as HashMap<*, *>
                    val latitude = postData["latitude"] as Double
                    val longitude = postData["longitude"] as Double
                    val position = LatLng(latitude, longitude)

                    val formatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                    // The time is formatted as HH:mm:ss in the device's default time zone, for
                    // example 14:05:09, and placed into the zp_last_updated_at_s string.
                    binding.textLastUpdated.text = String.format(getString(R.string.zp_last_updated_at_s), formatter.format(Date(postData["time"] as Long)))
                    binding.textLastUpdated.visibility = View.VISIBLE
                    // Clearing first keeps a single marker on the map, because each update removes
                    // the old marker before adding the new one.
                    mMap.clear()

                    val icon = BitmapDescriptorFactory.fromResource(R.drawable.zp_ic_marker)
                    marker = MarkerOptions().position(position).title("Zenlarel").icon(icon)
                    mMap.addMarker(marker!!)
                    markerAdded = true

                    val cameraPosition = CameraPosition.Builder()
                        .target(position)
                        .zoom(14.0f).build()
                    // The camera recentres at zoom 14 on every update, so any panning the user did
                    // is undone by the next change.
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
            }
        }
        // The listened path is tripId/userId under the database root.
        tripReference = databaseReference.child(tripId).child(userId)
        tripListener = listener
        tripReference?.addValueEventListener(listener)
    }

    private fun loginToFirebase() {
        val email: String = getString(R.string.firebase_auth_email)
        val password: String = getString(R.string.firebase_auth_password)
        val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(object : OnCompleteListener<AuthResult?> {
            override fun onComplete(task: Task<AuthResult?>) {
                if (task.isSuccessful) {
                    // The map is requested only here, after the uid is known, so onMapReady never
                    // builds a path with an empty userId.
                    userId = task.getResult()?.user!!.uid
                    val fragment = supportFragmentManager.findFragmentByTag("MAP_FRAGMENT") as SupportMapFragment?
                    fragment?.getMapAsync(this@LiveTrackingActivity)
                }
            }
        })
    }

    /**
     * This is called when the database read is cancelled. OK simply closes the activity without
     * setting a result.
     */
    fun showDataNotFoundMessage() {
        AlertDialog.Builder(this@LiveTrackingActivity)
            .setTitle(getString(R.string.zp_tracking_unavailable))
            .setMessage(getString(R.string.zp_tracking_unavailable_message))
            .setNeutralButton(R.string.zp_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    this@LiveTrackingActivity.finish()
                }
            }).show()
    }
}
