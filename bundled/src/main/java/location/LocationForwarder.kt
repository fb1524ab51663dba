/*
 * Collects the location flow through an adapter that wraps a metadata collector given the manager
 * and state.
 */
package location

import flows.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow
import app.video.MetadataCollector

internal suspend fun forwardLocations(flow: Flow<Location>, manager: LocationManager, state: LocationState) {
    flow.collect(FlowCollectorAdapter(MetadataCollector(3, manager, state), 3))
}
