/*
 * Suspends until the given DrawerState finishes opening the drawer.
 */
package app.livecamera.screen

import androidx.compose.material3.DrawerState

/**
 * Opens the navigation drawer.
 */
class OpenDrawerCoroutine(
    private val drawerState: DrawerState
) {
    suspend fun run() {
        drawerState.open()
    }
}
