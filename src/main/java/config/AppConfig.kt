package config

/** Whether the live camera screen loads its native ad (remote configuration LIVE_CAMERA_AD_ENABLED). */
object AppConfig {
    /**
     * Starts false. Only a successful ads configuration fetch writes it; a failed fetch keeps the
     * earlier value.
     */
    var adsEnabled = false
}
