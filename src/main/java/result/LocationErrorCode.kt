package result

/** Why the device's location could not be had (the live map's dialogs follow the ordinal). */
enum class LocationErrorCode : ResultError {
    /**
     * The live map's dialogs follow these ordinals; reordering changes which dialog shows.
     */
    LOCATION_DISABLED,
    MISSING_PERMISSION,
    NO_NETWORK_ENABLED,
    UNKNOWN,
}
