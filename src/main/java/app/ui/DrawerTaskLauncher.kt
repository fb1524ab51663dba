package app.ui

import app.livecamera.screen.runConditionalSuspendTask
import app.livecamera.screen.runSuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A drawer task launched on the screen's scope: mode 0 shows the drawer, 1 shows it when closed, 2 closes it. */
class DrawerTaskLauncher(private val scope: CoroutineScope, private val drawer: DrawerHandle, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Drawer calls suspend, so each invocation launches on the scope and returns at once.
        scope.launch {
            // Any mode other than 0 and 1 closes the drawer.
            when (mode) {
                0 -> drawer.runSuspendTask()
                1 -> drawer.runConditionalSuspendTask()
                else -> drawer.hide()
            }
        }
    }
}
