package app.interstitial

import android.Manifest
import android.content.Context

/**
 * The device's location, for the live map and my location.
 */
class LocationRepository(val context: Context) {
    /** What the location needs the user to grant. */
    val requiredPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
