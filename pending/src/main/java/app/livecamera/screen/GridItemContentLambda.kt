/*
 * Renders one lazy-grid cell picked by switchId. It either draws a padded SizeCalculator slot from
 * the SlotContent held in titleState, gated per id by a RemoteFlags flag, or draws an EntryRow for
 * items[index] whose click goes through a remembered StateCallbackLambda over titleState.
 */
package app.livecamera.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.livecamera.config.RemoteFlags
import app.livecamera.content.SlotContent
import app.livecamera.model.EntryItem
import app.livecamera.rows.EntryRows
import app.livecamera.slots.SizeCalculator

// switchId 0..2: full-line slot shown only when its remote flag is on
// switchId 3: one entry row of items, clicks go to titleState
internal class GridItemContentLambda(
    private val switchId: Int,
    private val titleState: MutableState<*>,
    private val enabledState: MutableState<Boolean>? = null,
    private val items: List<*>? = null,
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (switchId) {
            // Ids 0 to 2 cast titleState.value to SlotContent and require enabledState to be
            // non-null. With the flag off, the cell draws nothing.
            0 -> if (RemoteFlags.placeGridSlotEnabled) SizeCalculator(titleState.value as SlotContent, enabledState!!.value, PaddingValues(1.dp, 10.dp))
            1 -> if (RemoteFlags.extraGridSlotEnabled) SizeCalculator(titleState.value as SlotContent, enabledState!!.value, PaddingValues(1.dp, 10.dp))
            2 -> if (RemoteFlags.mediaGridSlotEnabled) SizeCalculator(titleState.value as SlotContent, enabledState!!.value, PaddingValues(1.dp, 10.dp))
            else -> {
                // Keyed on titleState, so the callback object survives recomposition and is
                // rebuilt only when a different state is passed.
                val onClick = remember(titleState) { StateCallbackLambda(titleState, 0) }
                // Any id above 2 lands here and needs items, with index inside its bounds.
                EntryRows.EntryRow(null, items!![index] as EntryItem, onClick)
            }
        }
    }
}
