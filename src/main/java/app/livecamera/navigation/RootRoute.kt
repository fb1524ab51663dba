package app.livecamera.navigation

/** The route at the root of the app's back stack once the splash is gone. */
typealias RootRoute = app.navigation.HomeScreen
