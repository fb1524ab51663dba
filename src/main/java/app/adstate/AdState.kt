package app.adstate

/** Set once the user has seen the splash's ads, so that the next screen does not load another at once. */
var shouldDontReloadAds = false
