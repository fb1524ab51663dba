package com.example.livecamera.ads

/** The ad unit ids, read from the remote configuration; empty until it is fetched. */
object AdUnitIds {
    /**
     * Read these at use time; each successful ads configuration fetch overwrites them.
     */
    var SPLASH_INTERSTITIAL = ""
    var LANGUAGE_NATIVE = ""
    var HOME_INTERSTITIAL = ""
    var APP_OPEN = ""
    var LIVE_CAMERA_NATIVE = ""
    var SEVEN_WONDERS_NATIVE = ""
    var FAMOUS_PLACES_NATIVE = ""
}
