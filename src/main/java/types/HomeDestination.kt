package types

/** Where a home button leads; each name is the interstitial screen's destination key. */
enum class HomeDestination {
    /**
     * Renaming an entry changes the key sent to the interstitial screen.
     */
    LIVE_CAMERA,
    SEVEN_WONDERS,
    LIVE_MAP_VIEWS,
    LIVE_SPACE_STATION,
    MY_LOCATION,
    FAMOUS_PLACES,
}
