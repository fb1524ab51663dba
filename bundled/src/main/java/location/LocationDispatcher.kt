/*
 * Collects the location flow into a manager-bound collector until the flow ends.
 */
package location

import kotlinx.coroutines.flow.Flow

internal suspend fun dispatchLocations(flow: Flow<Location>, manager: LocationManager) {
    flow.collect(LocationCollector(manager, 1))
}
