/*
 * Renders the three destinations whose screens take the navigation controller and values decoded
 * from the back stack entry, without a screen state. invoke builds a name-to-type map from the
 * destination's declared arguments, decodes the entry's Bundle into the route object chosen by
 * kind, and hands that object's fields to the screen function. The screen function also gets the
 * composer and a fixed integer: 8 for kind 1 and 64 otherwise.
 */
package app.navigation

import android.os.Bundle
import app.ads.ui.InterstitialAdUi
import app.collections.MapUtils
import app.foundation.ContentScope
import app.nav.BackStackEntry
import app.nav.NavigationArgument
import app.nav.NavigationController
import app.routing.RouteArguments
import app.runtime.UiComposer
import app.ui.PlayerUi
import app.video.VideoPlayerUi
import kotlin.jvm.internal.Lambda

// Composable destinations that only need the navigation controller; kind selects the screen.
public class SimpleComposableRoute(
    val navController: NavigationController,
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
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (item in arguments.entries) {
                    // Each argument name maps to its NavigationArgument type; the cast throws
                    // ClassCastException for any other value.
                    argumentTypes[item.key] = (item.value as NavigationArgument).type
                }
                // Only the screenDestinations string of the decoded InterstitialScreen reaches
                // AdScreen, and the last argument is the constant 64 (0x40) rather than a value
                // derived from changed.
                InterstitialAdUi.AdScreen(
                    (RouteArguments.decodeArguments(InterstitialScreen.serializer(), bundle, argumentTypes) as InterstitialScreen).screenDestinations,
                    navController,
                    null,
                    composer,
                    64,
                )
            }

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
                val screenDestination = RouteArguments.decodeArguments(VideoPlayerScreen.serializer(), bundle, argumentTypes) as VideoPlayerScreen
                // Kind 1 passes 8 as its final argument instead of the 64 used by the other two
                // kinds.
                VideoPlayerUi.VideoPlayerRoute(
                    navController,
                    screenDestination.videoId,
                    screenDestination.videoTitle,
                    screenDestination.videoUrl,
                    null,
                    composer,
                    8,
                )
            }

            else -> {
                // Every kind other than 0 and 1, negative values included, lands here and decodes
                // PlayerScreen.
                var bundle = entry.arguments()
                if (bundle == null) {
                    bundle = Bundle()
                }
                val arguments = MapUtils.toMap(entry.destination.argumentMap)
                val argumentTypes = LinkedHashMap<Any?, Any?>(MapUtils.mapCapacity(arguments.size))
                for (item in arguments.entries) {
                    argumentTypes[item.key] = (item.value as NavigationArgument).type
                }
                val screenDestination = RouteArguments.decodeArguments(PlayerScreen.serializer(), bundle, argumentTypes) as PlayerScreen
                // PlayerRoute takes null first, ahead of navController, and also receives
                // liveStatus, a field the other two routes do not pass.
                PlayerUi.PlayerRoute(
                    null,
                    navController,
                    screenDestination.videoId,
                    screenDestination.videoTitle,
                    screenDestination.videoUrl,
                    screenDestination.liveStatus,
                    composer,
                    64,
                )
            }
        }
    }
}
