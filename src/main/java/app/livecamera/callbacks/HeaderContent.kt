package app.livecamera.callbacks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The home grid's full-width cell after the leading entries (kind 5): a progress bar while work is running. */
class HeaderContent(
    private val kind: Int,
    private val runningState: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
) {
    /**
     * The bar shows only while running is true and done is false; once either changes, the cell
     * composes nothing and takes no space.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        if (runningState.value && !doneState.value) LinearProgressIndicator(Modifier.fillMaxWidth().padding(vertical = 8.dp))
    }
}
