package modifiers

import androidx.compose.foundation.horizontalScroll
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ScrollState

/** Lets a one-line title that does not fit scroll sideways. */
fun Modifier.withScrollState(scrollState: ScrollState): Modifier = horizontalScroll(scrollState)
