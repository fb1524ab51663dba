package result

/** Which confirmation dialog shows: the location checks' three, then the drawer's three. */
enum class DialogType {
    /**
     * Adding or moving an entry shifts the ordinals of those after it.
     */
    LOCATION_PERMISSION,
    ENABLE_GPS,
    ENABLE_NETWORK,
    PRIVACY_POLICY,
    RATE_US,
    EXIT_APP,
}
