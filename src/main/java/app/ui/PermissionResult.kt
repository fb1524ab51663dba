package app.ui

/** The action a confirmed dialog asks for. */
enum class PermissionResult {
    /**
     * Entries keep declaration order; moving one changes every later entry's ordinal.
     */
    FINE,
    LOCATION_SETTINGS,
    WIRELESS_SETTINGS,
    PLAY_STORE,
    WEBSITE,
    EXIT,
}
