/*
 * Fills a lazy grid with primaryItems, then a single spanned slot cell, then secondaryItems.
 * switchId 0 draws PlaceCard for PlaceItem lists with the place slot. Any other value draws
 * MediaCard for MediaItem lists with the media slot. Every card gets an ItemClickLambda over the
 * shared callbacks, with a different code per list, so clicks from the two lists stay apart.
 */
package app.livecamera.screen

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import app.livecamera.actions.ClickCallbacks
import app.livecamera.actions.ItemClickLambda
import app.livecamera.cards.MediaCards
import app.livecamera.model.MediaItem
import app.livecamera.model.PlaceItem
import app.utils.AppUtils

// Two item lists with a full-line slot between them
internal class LazyGridContentLambda(
    private val switchId: Int,
    private val primaryItems: List<*>,
    private val secondaryItems: List<*>,
    private val callbacks: ClickCallbacks,
    private val showFlag: MutableState<*>,
    private val expandedState: MutableState<Boolean>,
) : LazyGridScope.() -> Unit {
    override fun invoke(scope: LazyGridScope) = with(scope) {
        when (switchId) {
            0 -> {
                items(primaryItems) { item ->
                    AppUtils.PlaceCard(null, item as PlaceItem, ItemClickLambda(callbacks, 2))
                }
                // One cell whose span comes from GridSpans. GridItemContentLambda id 0 draws only
                // when the place slot flag is on, otherwise the cell stays empty.
                items(1, span = GridSpans.placeGridSlotSpan) { index -> GridItemContentLambda(0, showFlag, expandedState)(this, index) }
                // Code 3 here against 2 above tells a click below the slot from one above it.
                items(secondaryItems) { item ->
                    AppUtils.PlaceCard(null, item as PlaceItem, ItemClickLambda(callbacks, 3))
                }
            }
            else -> {
                // Items are cast unchecked, so a list holding anything but MediaItem throws at
                // composition.
                items(primaryItems) { item ->
                    MediaCards.MediaCard(null, item as MediaItem, ItemClickLambda(callbacks, 5))
                }
                // Id 2 ties this cell to the media slot flag, with the same showFlag and
                // expandedState as the place branch.
                items(1, span = GridSpans.mediaGridSlotSpan) { index -> GridItemContentLambda(2, showFlag, expandedState)(this, index) }
                items(secondaryItems) { item ->
                    MediaCards.MediaCard(null, item as MediaItem, ItemClickLambda(callbacks, 6))
                }
            }
        }
    }
}
