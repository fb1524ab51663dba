package app.ui

import androidx.compose.material3.DrawerState

/** The home screen's navigation drawer, as its menu and tasks use it. */
class DrawerHandle(val drawerState: DrawerState) {
    /**
     * This is true while the drawer is closed, that is, when it can be shown.
     */
    val shouldShow: Boolean get() = drawerState.isClosed

    /**
     * open and close suspend until the drawer's animation ends, so callers must run in a
     * coroutine.
     */
    suspend fun show() = drawerState.open()

    suspend fun hide() = drawerState.close()
}
