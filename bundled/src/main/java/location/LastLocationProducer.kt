/*
 * Polls until coarse or fine location permission is granted. It then requests the provider's last
 * known location and registers an observer on the same channel, which cancels that request once
 * live updates arrive.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.callbacks.TaggedCallback
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.maps.MapboxLogger
import interstitial.ProducerCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

internal suspend fun ProducerScope<Location>.produceLastLocation(context: Context, manager: DeviceLocationProvider, state: LocationState) {
    // Successive waits are 500, 1000, 2000 and 4000 ms, then 5000 ms for each later attempt.
    var delay = 500L
    // Wait for a location permission, doubling the retry delay up to 5 s.
    while (true) {
        // Either permission on its own is enough to continue.
        val hasAccess =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED

        if (hasAccess) break

        MapboxLogger.logW(
            "MapboxLocationProvider",
            "Missing location permission, location component will not take effect before location permission is granted."
        )
        delay(delay)
        delay = (delay * 2).coerceAtMost(5000)
    }
    val lastLocation = manager.getLastLocation(ProducerCallback(this, 2))
    val observer = ChannelLocationObserver(lastLocation, this)
    manager.addLocationObserver(observer)
    // Suspends until the channel is closed or cancelled, then runs the given callback.
    awaitClose(TaggedCallback(14, manager, observer))
}
