/*
 * Launches three concurrent coroutines on one location flow. Each runs until its flow ends or the
 * scope is cancelled.
 */
package location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.superviseLocations(state: LocationState, manager: LocationManager) {
    val flow = state.locationUpdates
    launch { forwardLocations(flow, manager, state) }
    launch { collectLatestSource(state, flow, manager) }
    launch { dispatchLocations(flow, manager) }
}
