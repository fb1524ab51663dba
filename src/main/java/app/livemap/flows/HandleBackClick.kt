package app.livemap.flows

import androidx.compose.material3.DrawerState
import app.livecamera.screen.OpenDrawerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The home title bar's button opens the navigation drawer. */
fun handleBackClick(scope: CoroutineScope, drawerState: DrawerState) {
    // Opening the drawer suspends, so it runs on the given scope and the click returns at once.
    scope.launch { OpenDrawerCoroutine(drawerState).run() }
}
