package app.config

/**
 * Switches that decide whether an app-open ad may show over the current activity.
 */
object AdFlags {
    /**
     * All three start false, so no app-open ad shows until enabled.
     */
    var appOpenAdEnabled = false
    var appOpenAdBlocked = false
    var fullScreenAdActive = false
}
