package app.navigation

import kotlinx.serialization.Serializable

/** The app's routes that carry no arguments. */
@Serializable
object SplashScreen
