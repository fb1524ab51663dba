/*
 * Supplies a new ObjectRouteSerializer on each invoke for one navigation destination that has no
 * parameters. The constructor's kind picks the route object and its fully qualified name. The
 * companion holds one instance for each of the nine destinations, all with arity 0 to match
 * Function0, and each serializer is built with an empty annotation array.
 */
package app.navigation

import app.serialization.generated.ObjectRouteSerializer
import java.lang.annotation.Annotation
import kotlin.jvm.internal.Lambda

// Creates the serializer of each object navigation destination, selected by kind.
class NavDestinationProvider(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    /**
     * The kinds here run from 0 to 8 and line up with the branches in invoke; kind 8 and any value
     * outside 0 to 7 both reach the SplashScreen branch.
     */
    companion object {
        val appLanguageDestination: NavDestinationProvider = NavDestinationProvider(0, 0)
        val famousPlacesDestination: NavDestinationProvider = NavDestinationProvider(0, 1)
        val homeDestination: NavDestinationProvider = NavDestinationProvider(0, 2)
        val liveCameraDestination: NavDestinationProvider = NavDestinationProvider(0, 3)
        val liveMapViewsDestination: NavDestinationProvider = NavDestinationProvider(0, 4)
        val liveSpaceStationDestination: NavDestinationProvider = NavDestinationProvider(0, 5)
        val myLocationDestination: NavDestinationProvider = NavDestinationProvider(0, 6)
        val sevenWondersDestination: NavDestinationProvider = NavDestinationProvider(0, 7)
        val splashDestination: NavDestinationProvider = NavDestinationProvider(0, 8)
    }

    /**
     * The result is typed Any? to fit Function0<Any?>. Nothing is cached, so every call builds a
     * new serializer.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Each branch pairs the route's fully qualified name with that route's object and a
            // zero-length annotation array.
            0 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.AppLanguageScreen",
                AppLanguageScreen,
                arrayOfNulls<Annotation?>(0),
            )

            1 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.FamousPlacesScreen",
                FamousPlacesScreen,
                arrayOfNulls<Annotation?>(0),
            )

            2 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.HomeScreen",
                HomeScreen,
                arrayOfNulls<Annotation?>(0),
            )

            3 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.LiveCameraScreen",
                LiveCameraScreen,
                arrayOfNulls<Annotation?>(0),
            )

            4 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.LiveMapViewsScreen",
                LiveMapViewsScreen,
                arrayOfNulls<Annotation?>(0),
            )

            5 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.LiveSpaceStationScreen",
                LiveSpaceStationScreen,
                arrayOfNulls<Annotation?>(0),
            )

            6 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.MyLocationScreen",
                MyLocationScreen,
                arrayOfNulls<Annotation?>(0),
            )

            7 -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.SevenWondersScreen",
                SevenWondersScreen,
                arrayOfNulls<Annotation?>(0),
            )

            else -> ObjectRouteSerializer(
                "com.example.livecamera.presentation.navigation.NavDestinations.SplashScreen",
                SplashScreen,
                arrayOfNulls<Annotation?>(0),
            )
        }
    }
}
