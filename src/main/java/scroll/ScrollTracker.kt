package scroll

typealias ScrollTracker = androidx.compose.foundation.ScrollState
