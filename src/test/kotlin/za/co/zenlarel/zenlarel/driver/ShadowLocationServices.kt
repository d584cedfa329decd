/*
 * Replaces LocationServices.getFusedLocationProviderClient with a dynamic proxy that answers only
 * requestLocationUpdates and removeLocationUpdates. A request wraps the caller's LocationCallback
 * in a LocationListener, registers that listener with the platform LocationManager for the GPS
 * provider, and keeps the pair in a map. A later removal looks up the same listener in that map
 * and unregisters it. Any other client method throws UnsupportedOperationException.
 */
package za.co.zenlarel.zenlarel.driver

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's location under Robolectric: play services' fused provider needs Google Play services,
 * which Robolectric has not, so its client hands on to the platform LocationManager, whose
 * Robolectric shadow delivers the fixes a test simulates (ShadowLocationManager.simulateLocation).
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            // A new map belongs to each client returned, so a callback registered through one
            // client cannot be removed through another.
            val listeners = HashMap<LocationCallback, LocationListener>()
            // Every call on the proxy reaches this lambda with the Method and its arguments.
            // Dispatch is on the method name alone, so any overload with a matching name lands in
            // the same branch.
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)
            ) { _, method, args ->
                when (method.name) {
                    "requestLocationUpdates" -> {
                        // Arguments are read by position: the callback at index 1 and the looper
                        // at index 2, which fits the overload that takes a request, a callback and
                        // a looper.
                        val callback = args[1] as LocationCallback
                        // Each platform fix is delivered to the callback as a LocationResult
                        // holding that single location.
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        // A minimum time of 0 ms and a minimum distance of 0 m pass every
                        // simulated fix through; a null looper falls back to the main looper.
                        manager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 0L, 0f, listener, args[2] as Looper? ?: Looper.getMainLooper()
                        )
                        // Completes at once with a null result, since no real request is made.
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> {
                        // Removing a callback that was never registered does nothing.
                        listeners.remove(args[0])?.let { manager.removeUpdates(it) }
                        Tasks.forResult<Void>(null)
                    }
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient
        }
    }
}
