package app.livecamera.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// --- Effect: suspend on b() while c() holds ---
@Composable
private fun AdReadyWaiter(adController: L.W_2) {
    // Restarts whenever a different controller instance is passed in.
    LaunchedEffect(adController) {
        if (adController.c()) adController.b()
    }
}
