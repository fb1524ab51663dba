/*
 * Fills a lazy grid in three runs: the first two entries, then an optional header spanning two
 * cells when AppFlags.isHeaderEnabled is set, then every remaining entry. Each run gets its own
 * EntryItemRenderer over its own sublist, and all of them share the same navigation, dialog and
 * loading states.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.livecamera.callbacks.HeaderContent
import app.livecamera.config.AppFlags
import app.model.DialogData
import app.livecamera.model.EntryItem

/**
 * Content of the home grid: the first two entries, an optional full-width
 * header item, then the remaining entries.
 */
class GridContentBuilder(
    val localList: ArrayList<EntryItem>,
    val navController: NavController,
    val loadingState: MutableState<Boolean>,
    val adLoadingState: MutableState<Boolean>,
    val adLoadedState: MutableState<Boolean>,
    val localContext: Context,
    val buttonDialogState: MutableState<DialogData?>,
    val buttonDialogVisibleState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Build the two partitions once.
        val gridHorizontalItems = localList.take(2)
        // Five entries give two on top and three below. With one entry the body is empty, and an
        // empty list yields only the header, if it is enabled.
        val gridBodyItems = localList.drop(2)

        val itemContentRenderer = EntryItemRenderer(
            gridHorizontalItems,
            localContext,
            navController,
            buttonDialogState,
            buttonDialogVisibleState,
            loadingState
        )
        scope.items(gridHorizontalItems.size) { index ->
            itemContentRenderer(this, index)
        }

        if (AppFlags.isHeaderEnabled) {
            val headerContent = HeaderContent(
                5,
                adLoadingState,
                adLoadedState
            )
            // itemBuilder always returns a span of two cells, so the header takes a whole row
            // rather than one slot.
            scope.item(span = ScreenCallbacks.itemBuilder) {
                headerContent(this)
            }
        }

        // A second renderer is needed because item indices restart at zero for the body. Indexing
        // the top renderer's two-entry list here would go out of bounds.
        val entryItemRenderer = EntryItemRenderer(
            gridBodyItems,
            localContext,
            navController,
            buttonDialogState,
            buttonDialogVisibleState,
            loadingState
        )
        scope.items(gridBodyItems.size) { index ->
            entryItemRenderer(this, index)
        }
    }

}
