/*
 * Relays each point to every point listener held by the manager.
 */
package location

import com.mapbox.geojson.Point

class LocationBroadcaster(private val manager: LocationManager) {
    fun dispatch(point: Point) {
        manager.pointListeners.forEach { it.dispatch(point) }
    }
}
