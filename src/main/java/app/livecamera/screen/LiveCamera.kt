package app.livecamera.screen

import app.navigation.InterstitialScreen
import app.navigation.SplashScreen

/** The routes the splash navigates with. */
object LiveCamera {
    object Constant {
        /** Home, through the interstitial screen, which leads to the language picker until a language is chosen. */
        val NAVIGATE_TO_HOME = InterstitialScreen("HOME_SCREEN")
        /**
         * The destination popped, inclusive, when the splash navigates to home.
         */
        val NAVIGATE_TO_POP_SPLASH_HOME = SplashScreen
    }
}
