package lists

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.VideoMetadata
import app.video2.VideoComposeUtils

/** The videos to switch to, as cards; a click hands the video on. */
@Composable
fun SelectableList(items: List<Any?>, onItemClick: (Any?) -> Unit) {
    LazyColumn {
        // Items must be VideoMetadata or the cast throws. With no key given, cards are matched by
        // position.
        items(items) { item -> VideoComposeUtils.VideoItemCard(Modifier, item as VideoMetadata, onItemClick) }
    }
}
