package app.interstitial

import android.location.Location
import android.location.LocationListener

/** Keeps the location providers updating; the flow reads their last known location. */
internal class LocationUpdateListener : LocationListener {
    /**
     * Ignores each update, so this listener only keeps the requests running.
     */
    override fun onLocationChanged(location: Location) = Unit
}
