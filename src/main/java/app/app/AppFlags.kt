package app.app

/** The banner of the player and live map screens: shown when enabled (BANNER_ENABLED) with a unit id (BANNER). */
object AppFlags {
    /**
     * Starts off, so the banner stays hidden until this is set true.
     */
    var adsEnabled = false
    var bannerAdUnitId = ""
}
