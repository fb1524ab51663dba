package location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * transformLatest cancels the previous source's collection whenever the selection changes, so only
 * the current source reaches the collector.
 */
internal suspend fun collectLatestSource(state: LocationState, flow: Flow<Location>, manager: LocationManager) {
    // Switch to the flow of the currently selected source whenever it changes.
    state.source.transformLatest { emitSourceLocations(it, flow, state) }
        .collect(LocationCollector(manager, 0))
}
