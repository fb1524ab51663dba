/*
 * Builds the composable content for each navigation destination. invoke gets the back stack entry
 * and, chosen by kind, either renders a screen straight from screenState and navController or
 * first decodes the entry's arguments into a route object and passes that object's fields on.
 * Kinds 0, 1 and any value outside 0 to 10 decode arguments, and kinds 2 to 10 take none. Every
 * branch passes null for one parameter and derives its last argument from the constructor's flags.
 */
package app.navigation

import android.os.Bundle
import app.collections.MapUtils
import app.details.PlaceDetailUi
import app.foundation.ContentScope
import app.home.HomeUi
import app.livecamera.screen.SplashUi
import app.livecamera.ui2.ComposeHelpers
import app.livecamera.ui2.LanguageUi
import app.media.BitmapUtils
import app.nav.BackStackEntry
import app.nav.NavigationArgument
import app.nav.NavigationController
import app.routing.RouteArguments
import app.runtime.UiComposer
import app.space.SpaceStationUi
import app.speech.SpeechUi
import app.state.ScreenState
import app.ui.UiHelpers
import app.utils.AppUtils
import app.video2.VideoComposeUtils
import kotlin.jvm.internal.Lambda

// Composable destinations of the navigation graph; kind selects the screen.
public class ArgsComposableRoute(
    val screenState: ScreenState,
    val navController: NavigationController,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(4), Function4<ContentScope, BackStackEntry, UiComposer, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        entry: BackStackEntry,
        composer: UiComposer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // An entry with no arguments is decoded from an empty Bundle instead of null.
                var bundle = entry.arguments()
                if (bundle == null) {
                    bundle = Bundle()
                }
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                // The map is sized by MapUtils.mapCapacity for the argument count, and
                // LinkedHashMap keeps the order in which the arguments are iterated.
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (item in arguments.entries) {
                    // Each argument name maps to the type of its NavigationArgument; the cast
                    // throws ClassCastException for any other value.
                    argumentTypes[item.key] = (item.value as NavigationArgument).type
                }
                // decodeArguments gets the PlaceDetailScreen serializer, the bundle and the type
                // map, and its result is cast back, so a result of another type throws.
                val screenDestination = RouteArguments.decodeArguments(PlaceDetailScreen.serializer(), bundle, argumentTypes) as PlaceDetailScreen
                // The infix and and or calls apply left to right, so the last argument keeps only
                // bits 1 to 3 of flags and always sets 0x40. For example, flags 0x17 masked with
                // 0xe gives 0x06, and or 0x40 then gives 0x46.
                PlaceDetailUi.PlaceDetailContent(
                    screenState,
                    navController,
                    screenDestination.title,
                    screenDestination.subtitle,
                    screenDestination.description,
                    screenDestination.imageUrl,
                    screenDestination.videoUrl,
                    null,
                    composer,
                    flags and 0xe or 0x40,
                )
            }

            // Decodes the same way as kind 0, but for LiveMapPlayerScreen, whose three video
            // fields go to LiveMapPlayerRoute.
            1 -> {
                var bundle = entry.arguments()
                if (bundle == null) {
                    bundle = Bundle()
                }
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (item in arguments.entries) {
                    argumentTypes[item.key] = (item.value as NavigationArgument).type
                }
                val screenDestination = RouteArguments.decodeArguments(LiveMapPlayerScreen.serializer(), bundle, argumentTypes) as LiveMapPlayerScreen
                VideoComposeUtils.LiveMapPlayerRoute(
                    screenState,
                    navController,
                    screenDestination.videoId,
                    screenDestination.videoTitle,
                    screenDestination.videoUrl,
                    null,
                    composer,
                    flags and 0xe or 0x40,
                )
            }

            // Kinds 2 to 10 decode nothing and pass only screenState, navController, null, the
            // composer and the same masked flags.
            2 -> RouteArguments.LiveCameraContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            3 -> UiHelpers.MyLocationContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            4 -> SplashUi.SplashContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            5 -> HomeUi.HomeContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            6 -> LanguageUi.AppLanguageContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            7 -> BitmapUtils.SlideshowScreen(screenState, navController, null, composer, flags and 0xe or 0x40)

            8 -> SpeechUi.SpeechToTextScreen(screenState, navController, null, composer, flags and 0xe or 0x40)

            9 -> AppUtils.FamousPlacesContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            10 -> SpaceStationUi.LiveSpaceStationContent(screenState, navController, null, composer, flags and 0xe or 0x40)

            else -> {
                // Every other kind, negative values and values above 10 included, decodes
                // LiveCameraSubcategoryScreen and opens CategoryScreen with its title and id.
                var bundle = entry.arguments()
                if (bundle == null) {
                    bundle = Bundle()
                }
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (item in arguments.entries) {
                    argumentTypes[item.key] = (item.value as NavigationArgument).type
                }
                val screenDestination = RouteArguments.decodeArguments(LiveCameraSubcategoryScreen.serializer(), bundle, argumentTypes) as LiveCameraSubcategoryScreen
                ComposeHelpers.CategoryScreen(
                    screenState,
                    navController,
                    screenDestination.title,
                    screenDestination.id,
                    null,
                    composer,
                    flags and 0xe or 0x40,
                )
            }
        }
    }
}
