package app.livecamera.config

/** Switches read from the remote configuration. */
object RemoteFlags {
    /** Whether the splash loads its interstitial before going on. */
    var splashWorkEnabled = false

    /** Whether the famous places grid shows its native-ad row (FAMOUS_PLACES_AD_ENABLED). */
    var placeGridSlotEnabled = false

    /** Whether the seven wonders grid shows its native-ad row (SEVEN_WONDERS_AD_ENABLED). */
    var mediaGridSlotEnabled = false
}
