/*
 * Draws the player screen, either in a full-size scaffold or in that same scaffold wrapped in the
 * app theme.
 */
package app.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal enum class ControlsOverlay {
    MAIN_CONTROLS,
    OVERLAY_CONTROLS;

    @Composable
    fun Content() {
        when (this) {
            MAIN_CONTROLS -> Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                PlayerContent(innerPadding)
            }
            // Light theme without dynamic colours around the main screen
            OVERLAY_CONTROLS -> AppTheme(false, false) {
                // Reuses the MAIN_CONTROLS branch, so the two entries differ only in the
                // surrounding theme.
                MAIN_CONTROLS.Content()
            }
        }
    }
}
