package app.livecamera.screen

import app.ui.DrawerHandle

/**
 * Calls suspending function conditionally
 */
suspend fun DrawerHandle.runConditionalSuspendTask() {
    // show suspends, so this must run inside a coroutine; when shouldShow is false nothing
    // happens.
    if (shouldShow)
        show()
}
