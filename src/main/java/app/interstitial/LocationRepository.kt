package app.interstitial

import android.content.Context

/**
 * The device's location, for the live map and my location.
 */
class LocationRepository(val context: Context)
