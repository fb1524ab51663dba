package config

/** The player screen's banner: shown when enabled (PLAYER_BANNER_ENABLED) with a unit id (PLAYER_BANNER). */
object TrackerConfig {
    var enabled = false
    var route = ""
}
