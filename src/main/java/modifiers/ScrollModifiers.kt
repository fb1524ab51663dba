package modifiers

import androidx.compose.foundation.horizontalScroll
import androidx.compose.ui.Modifier
import scroll.ScrollTracker

/** Lets a one-line title that does not fit scroll sideways. */
fun Modifier.withScrollState(scrollState: ScrollTracker): Modifier = horizontalScroll(scrollState)
