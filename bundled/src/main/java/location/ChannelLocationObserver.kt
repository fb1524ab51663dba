/*
 * Forwards device location updates into a producer channel, sending only the newest location of
 * each batch, and cancels the given request handle once, on the first update.
 */
package location

import com.mapbox.common.Cancelable
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class ChannelLocationObserver(
    private val cancelable: Cancelable?,
    private val scope: ProducerScope<Location>
) : LocationObserver {
    private var active = cancelable != null

    override fun onLocationUpdateReceived(locations: List<Location>) {
        // The first update makes the pending last-location request unnecessary.
        if (active) {
            cancelable?.cancel()
            active = false
        }
        // Expects a non-empty batch, because last() throws on an empty list.
        scope.trySendBlocking(locations.last())
    }
}
