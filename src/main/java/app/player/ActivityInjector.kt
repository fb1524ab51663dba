package app.player

/**
 * The activity component, as an activity injects itself with it.
 */
interface ActivityInjector
