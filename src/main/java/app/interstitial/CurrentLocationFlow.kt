/*
 * Emits exactly one result for the device's location, because every path emits once and then ends.
 * It checks permissions first, then whether GPS is enabled, then whether a network is connected.
 * Only after all three pass does it read the last known network location, with GPS as the
 * fallback. Location updates are requested only while that read runs.
 */
package app.interstitial

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.core.content.ContextCompat
import result.ErrorResult
import result.LocationErrorCode
import result.SuccessResult

internal fun currentLocationFlow(
    permissionRequest: LocationRepository,
    context: Context,
): Flow<Any> = flow<Any> {
    // The first missing permission ends the flow with MISSING_PERMISSION. An empty list passes
    // this check.
    permissionRequest.requiredPermissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            emit(ErrorResult(error = LocationErrorCode.MISSING_PERMISSION, message = null))
            return@flow
        }
    }

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    // GPS must be enabled even though the network provider is read first; networkEnabled is only
    // logged.
    if (!gpsEnabled) {
        emit(
            ErrorResult(
                error = LocationErrorCode.LOCATION_DISABLED,
                message = null
            )
        )
        return@flow
    }

    Log.d("LocationRepositoryImpl", "getCurrentLocation: $networkEnabled")
    val connectiver =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Example: GPS is on but no network is connected, so the flow emits NO_NETWORK_ENABLED and
    // never reads a location.
    if (connectiver.activeNetworkInfo != null && connectiver.activeNetworkInfo!!.isConnected) {
        // The emit comes after the try, so a failure of the collector reaches it unchanged.
        val locationListener = LocationUpdateListener()
        val result = try {
            // Updates every 30000 ms or 100 m, while the last known locations are read; the
            // listener is removed once they are.
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                30000L,
                100.0f,
                locationListener
            )
            var location: Location? = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            // The same listener is registered for GPS as well, so one removeUpdates call drops
            // both registrations. Example: if the network location is null and the GPS location
            // exists, the flow emits SuccessResult with the GPS fix.
            if (location == null) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    30000L,
                    100.0f,
                    locationListener
                )
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            }

            if (location != null) {
                SuccessResult(
                    data = location
                )
            } else {
                // Neither provider had a last known location.
                ErrorResult(
                    error = LocationErrorCode.UNKNOWN,
                    message = null
                )
            }

        } catch (e: Exception) {
            // Any exception, including a refused permission, becomes UNKNOWN with no message.
            e.printStackTrace()
            ErrorResult(
                error = LocationErrorCode.UNKNOWN,
                message = null
            )
        } finally {
            // Runs on every path, including after an exception.
            locationManager.removeUpdates(locationListener)
        }
        emit(result)
    } else {
        emit(
            ErrorResult(
                error = LocationErrorCode.NO_NETWORK_ENABLED,
                message = null
            )
        )
    }
}
