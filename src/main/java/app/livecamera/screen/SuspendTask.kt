package app.livecamera.screen

import app.ui.DrawerHandle

/**
 * Task for showing the drawer
 */
suspend fun DrawerHandle.runSuspendTask() {
    // Shows the drawer with no condition; it must be called from a coroutine.
    show()
}
