package app.livecamera.screen

import app.ui.DrawerHandle

/**
 * Calls suspend function conditionally.
 */
suspend fun DrawerHandle.runConditionalSuspendTaskAlt() {
    // Same as the other conditional task: show runs only while shouldShow is true.
    if (this.shouldShow)
        this.show()
}
