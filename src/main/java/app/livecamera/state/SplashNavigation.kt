package app.livecamera.state

/**
 * What the splash does next: show its ad, show the Start button, or go on (after showing the splash when
 * isShowSplash).
 */
sealed interface SplashNavigation {
    data object ShowAd : SplashNavigation
    data object GoSplash : SplashNavigation
    /**
     * This is a data class, so two GoHome values with the same flag are equal and do not restart
     * an effect keyed on them.
     */
    data class GoHome(val isShowSplash: Boolean) : SplashNavigation
}
