package camera

/** The video-link repository, as the live camera view model names it. */
typealias CameraRepository = app.interstitial.MapDataRepository
