package app.livecamera.config

/** Switches read from the remote configuration. */
object AppFlags {
    /** Whether the home grid shows its native-ad cell after the leading entries. */
    var isHeaderEnabled = false
}
