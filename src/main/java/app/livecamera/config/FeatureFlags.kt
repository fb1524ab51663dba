package app.livecamera.config

/** Switches read from the remote configuration. */
object FeatureFlags {
    /** Whether the language picker shows a native ad on a first run. */
    var languageAdEnabled = false
}
