/*
 * Route keys for type-safe navigation: each serializable object is a route in itself, and its
 * destination is matched by type.
 */
package app.navigation

import kotlinx.serialization.Serializable

/** The app's routes that carry no arguments. */
@Serializable
object SplashScreen

@Serializable
object AppLanguageScreen

@Serializable
object HomeScreen

@Serializable
object LiveCameraScreen

@Serializable
object SevenWondersScreen

@Serializable
object LiveMapViewsScreen

@Serializable
object LiveSpaceStationScreen

@Serializable
object MyLocationScreen

@Serializable
object FamousPlacesScreen
