package repository

/** The names the view models give the app's repositories. */
typealias NativeAdRepository = app.interstitial.AppContextHolder
typealias AdsConfigRepository = app.interstitial.SplashRepository
typealias VideoLinkRepository = app.interstitial.MapDataRepository
typealias LocationRepository = app.interstitial.LocationRepository
