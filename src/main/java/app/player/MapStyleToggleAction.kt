package app.player

import androidx.compose.runtime.MutableState

internal class MapStyleToggleAction(
    private val styleUri: MutableState<String>,
) : () -> Unit {
    // Switches between the satellite and the streets map style
    override fun invoke() {
        // Any style other than the satellite one, including an empty string, switches to
        // satellite.
        styleUri.value = if (styleUri.value == "mapbox://styles/mapbox/satellite-v9") {
            "mapbox://styles/mapbox/streets-v12"
        } else {
            "mapbox://styles/mapbox/satellite-v9"
        }
    }
}
