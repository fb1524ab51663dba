package app.permission

/** Whether the answer to the last location permission request was handled. */
object PermissionRequest {
    /**
     * This lives in the process only and is not saved, so it is false again after the process
     * restarts.
     */
    var handled = false
}
