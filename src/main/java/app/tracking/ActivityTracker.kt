package app.tracking

/** The app-open ad manager, registered for the activity callbacks to track the current activity. */
typealias ActivityTracker = app.ads.AppOpenAdManager
