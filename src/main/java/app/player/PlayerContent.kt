package app.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

/**
 * Hosts the app's navigation with its own navigation controller, created and remembered here rather
 * than passed in.
 */
internal object PlayerContent {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val navController = rememberNavController()
        // The scaffold's inner padding goes on the modifier so the screens stay clear of the
        // scaffold's bars.
        AppNavHost(modifier = Modifier.padding(innerPadding), navController = navController)
    }
}
