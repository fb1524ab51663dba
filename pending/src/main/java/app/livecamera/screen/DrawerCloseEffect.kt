package app.livecamera.screen

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// --- Effect: close the drawer while it is open ---
@Composable
private fun DrawerCloseEffect(drawerState: DrawerState) {
    // Restarts whenever a different drawer state is passed in.
    LaunchedEffect(drawerState) {
        // close suspends until the drawer is closed; a drawer already closed is left as it is.
        if (drawerState.isOpen) drawerState.close()
    }
}
