package app.player

import androidx.compose.runtime.Composable

/**
 * The activity's content: the app's theme around the scaffold and its navigation host.
 */
@Composable
fun MainContent() {
    // All of the content comes from this overlay's Content.
    ControlsOverlay.OVERLAY_CONTROLS.Content()
}
