package app.livecamera.config

/** Switches read from the remote configuration. */
object RemoteFlags {
    /** Whether the splash loads its interstitial before going on. */
    var splashWorkEnabled = false
}
