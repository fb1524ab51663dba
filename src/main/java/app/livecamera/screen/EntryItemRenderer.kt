/*
 * Renders one grid entry, picked by index from its own list, as an EntryCard whose play action is
 * a LiveMapActionLambda built from the shared navigation, dialog and loading states.
 * GridContentBuilder creates one instance per partition, so the indices are relative to that
 * partition.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.livemap.LiveMapActionLambda
import app.livecamera.components.EntryCard
import app.livecamera.model.EntryItem
import app.livecamera.model.isLeftColumn
import app.model.DialogData

/**
 * Draws one entry of the grid body, spaced towards the neighbouring column.
 */
class EntryItemRenderer(
    val localList: List<EntryItem>,
    val localContext: Context,
    val navController: NavController,
    val buttonDialogState: MutableState<DialogData?>,
    val buttonDialogVisibleState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie inside localList; GridContentBuilder keeps this by passing the list
        // size as the item count.
        val entry = localList[index]
        // The side is chosen by the entry's own flag, not by index parity: a left entry gets 5dp
        // at its end and a right one 5dp at its start, leaving a 10dp gap between columns.
        val rowPadding = if (entry.isLeftColumn) {
            PaddingValues(end = 5.dp)
        } else {
            PaddingValues(start = 5.dp)
        }
        val contentModifier = Modifier.padding(rowPadding)

        val onPlay = LiveMapActionLambda(
            localContext,
            navController,
            buttonDialogState,
            buttonDialogVisibleState,
            loadingState,
            6
        )

        EntryCard(modifier = contentModifier, entryItem = entry, onPlay = onPlay)
    }

}
