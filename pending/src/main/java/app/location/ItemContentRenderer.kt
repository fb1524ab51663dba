/*
 * Renders three kinds of content: navigation entries inside an animated container, padded content
 * boxes for item states, and video items with a remembered click handler.
 */
package app.location

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.livecamera.ui.ContentBox
import app.livecamera.ui.VideoItem
import app.ui.ItemState
import app.ui.VideoInfo

class ItemContentRenderer {

    @Composable
    fun RenderEntry(
        scope: AnimatedContentScope,
        entry: PageItem,
        stateHolder: SaveableStateHolder,
        inPredictiveBack: MutableState<Boolean>,
        visibleEntries: State<List<PageItem>>
    ) {
        // Outside a back gesture only entries that are still visible are shown
        val currentEntry = if (!inPredictiveBack.value) {
            // Matches by equality and takes the last match, so an entry already removed from the
            // visible list renders nothing.
            visibleEntries.value.lastOrNull { entry == it }
        } else {
            entry
        }
        if (currentEntry != null) {
            ProvideEntryOwners(currentEntry, stateHolder) {
                PageContent(scope, currentEntry)
            }
        }
    }

    @Composable
    fun RenderItem(
        index: Int,
        items: List<ItemState>,
        navigator: Navigator,
        isRunning: MutableState<Boolean>
    ) {
        // The index must lie within the list; an out-of-range index throws.
        val currentItem = items[index]
        // Outgoing items are padded 5 dp on the end side, and all others 5 dp on the start side.
        val padding = if (currentItem.isOutgoing) {
            PaddingValues(end = 5.dp)
        } else {
            PaddingValues(start = 5.dp)
        }
        // Clicking the box opens this item through the navigator, passing the shared running flag.
        ContentBox(
            Modifier.padding(padding),
            currentItem,
            { openItem(currentItem, navigator, isRunning) }
        )
    }

    @Composable
    fun RenderItemWithState(
        index: Int,
        items: List<VideoInfo>,
        onSelect: (VideoInfo, MutableState<Boolean>) -> Unit,
        isRunning: MutableState<Boolean>
    ) {
        val currentItem = items[index]
        // Keyed on the callback and the flag, so the lambda is rebuilt only when either one
        // changes and is otherwise kept across recompositions.
        val onClick = remember(onSelect, isRunning) {
            { item: VideoInfo -> onSelect(item, isRunning) }
        }
        VideoItem(null, currentItem, onClick)
    }
}
