/*
 * Binds each route type to the composable that draws it. Routes with arguments are decoded from
 * the back-stack entry with toRoute, and their fields are passed on one by one. Routes without
 * arguments pass the host's modifier and navController straight through.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.ads.ui.AdScreen
import app.home.HomeUi
import app.livecamera.ui2.ComposeHelpers
import app.livecamera.ui2.LanguageUi
import app.navigation.AppLanguageScreen
import app.navigation.FamousPlacesScreen
import app.navigation.HomeScreen
import app.navigation.InterstitialScreen
import app.navigation.LiveCameraScreen
import app.navigation.LiveCameraSubcategoryScreen
import app.navigation.LiveMapPlayerScreen
import app.navigation.LiveMapViewsScreen
import app.livemap2.BitmapUtils
import app.video2.VideoComposeUtils
import app.navigation.LiveSpaceStationScreen
import app.navigation.MyLocationScreen
import app.navigation.PlayerScreen
import app.routing.RouteArguments
import app.ui.PlayerUi
import app.ui.UiHelpers
import app.details.PlaceDetailUi
import app.navigation.MapViewScreen
import app.navigation.SelectionScreen
import app.speech.MapViewUi
import app.util.ResultKt
import app.utils.AppUtils
import app.space.SpaceStationUi
import app.navigation.SevenWondersScreen
import app.livecamera.screen.SplashScreen as SplashContent
import app.navigation.SplashScreen

/**
 * The app's navigation host: one destination for each of the app's routes, starting at the splash.
 */
@Composable
fun AppNavHost(modifier: Modifier, navController: NavHostController) {
    // The splash is the start destination, so the back stack begins there.
    NavHost(navController, startDestination = SplashScreen, modifier = modifier) {
        composable<SplashScreen> { SplashContent(modifier, navController, null) }
        composable<AppLanguageScreen> { LanguageUi.AppLanguageContent(modifier, navController, null) }
        composable<HomeScreen> { HomeUi.HomeContent(modifier, navController, null) }
        // The interstitial receives only its route's screenDestinations. It gets the navController
        // but not the host's modifier.
        composable<InterstitialScreen> { AdScreen(it.toRoute<InterstitialScreen>().screenDestinations, navController, null) }
        composable<LiveCameraScreen> { RouteArguments.LiveCameraContent(modifier, navController, null) }
        composable<LiveCameraSubcategoryScreen> {
            // toRoute rebuilds the route object from the entry's arguments. Each field read below
            // must exist on the route class.
            val route = it.toRoute<LiveCameraSubcategoryScreen>()
            ComposeHelpers.CategoryScreen(modifier, navController, route.title, route.id, null)
        }
        composable<PlayerScreen> {
            val route = it.toRoute<PlayerScreen>()
            // PlayerRoute takes a nullable modifier and is given null here. The category id is
            // passed along with the video's own fields.
            PlayerUi.PlayerRoute(null, navController, route.videoId, route.title, route.authorName, route.categoryId)
        }
        composable<LiveMapViewsScreen> { BitmapUtils.LiveMapScreen(modifier, navController, null) }
        composable<LiveMapPlayerScreen> {
            val route = it.toRoute<LiveMapPlayerScreen>()
            // The route carries jsonString alongside the id and title, because route arguments are
            // serialized values.
            VideoComposeUtils.LiveMapPlayerRoute(navController, route.videoId, route.title, route.jsonString)
        }
        composable<SevenWondersScreen> { ResultKt.SevenWondersScreen(modifier, navController, null) }
        composable<FamousPlacesScreen> { AppUtils.famousPlacesScreen(modifier, navController, null) }
        composable<SelectionScreen> {
            val route = it.toRoute<SelectionScreen>()
            // Five of the route's fields are handed on in order. The callee's parameter order must
            // match.
            PlaceDetailUi.PlaceDetailContent(modifier, navController, route.title, route.coverImage, route.placeName, route.cameraId, route.adControl)
        }
        composable<MapViewScreen> {
            val route = it.toRoute<MapViewScreen>()
            MapViewUi.MapViewContent(modifier, navController, route.title, route.locationName)
        }
        // The last two destinations take only the host's modifier and navController.
        composable<LiveSpaceStationScreen> { SpaceStationUi.LiveSpaceStationContent(modifier, navController, null) }
        composable<MyLocationScreen> { UiHelpers.MyLocationContent(modifier, navController, null) }
    }
}
