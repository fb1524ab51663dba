/*
 * Chooses the location stream for a source type and re-emits all of it into the calling collector.
 */
package location

import flows.FlowAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun FlowCollector<Location>.emitSourceLocations(source: SourceType?, flow: Flow<Location>, state: LocationState) {
    val sourceFlow: Flow<Location> = when (source) {
        // A null source emits nothing and completes at once.
        null -> emptyFlow()
        SourceType.EXTERNAL -> state.externalLocations
        SourceType.APP -> FlowAdapter(flow, 3)
    }
    emitAll(sourceFlow)
}
