/*
 * Marks the last two pages active and collects a flow through a metadata collector that updates
 * the shared progress and loading state. On normal completion it clears loading and unfocuses the
 * last page.
 */
package app.location

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.video.MetadataCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

class ScanResultCollector(
    private val pageState: PageStateHolder,
    private val progress: MutableFloatState,
    private val pages: State<List<PageItem>>,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun collect(flow: Flow<Any?>) {
        progress.floatValue = 0f
        // Needs at least two pages: the `!!` throws on an empty list, and the index on the next
        // line fails when there is only one page.
        val lastPage = pages.value.lastOrNull()!!
        pageState.markActive(lastPage)
        pageState.markActive(pages.value[pages.value.size - 2])
        try {
            flow.collect(MetadataCollector(2, isLoading, progress))
            isLoading.value = false
            pageState.setFocused(lastPage, false)
        } catch (e: CancellationException) {
            // A cancelled gesture only clears the flag; the last page stays in place
            isLoading.value = false
        }
    }
}
