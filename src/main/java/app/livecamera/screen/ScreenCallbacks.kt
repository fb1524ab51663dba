/*
 * Holds shared function objects in a companion: a grid span builder, handlers for activity results
 * and permission-request maps, and navigation option builders. The result loggers write whether
 * the returned code equals RESULT_OK, under a HomeScreen or LiveMapViewsScreen tag. Each navigate
 * builder pairs HomeScreen with a PopUpToBuilder lambda that sets inclusive.
 */
package app.livecamera.screen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.navigation.HomeScreen

class ScreenCallbacks {
    companion object{
        /**
         * GridContentBuilder uses this as the header's span. It always returns two cells, whatever
         * the scope reports.
         */
        val itemBuilder = object : (LazyGridItemSpanScope) -> GridItemSpan {
            override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
               return GridItemSpan(2)
            }
        }
        /**
         * Logs true only when the user enabled location.
         */
        val homeLocationLogger = object : (ActivityResult) -> Unit {
            override fun invoke(result: ActivityResult) {
                Log.d("HomeScreen", "LiveMapViewsScreen: LocationEnabler ${result.resultCode == Activity.RESULT_OK}")
            }
        }
        val homePermissionsHandler = object : (Map<String, Boolean>) -> Unit {
            override fun invoke(permissions: Map<String, Boolean>) {
                // Checks whether every permission was granted; the result is not used.
                permissions.all { it.value }
                Handler(Looper.getMainLooper()).postDelayed({
                }, 4000)
            }
        }
        /**
         * Logs false for RESULT_CANCELED or any other code, so only RESULT_OK reads as enabled.
         */
        val homeNetworkLogger = object : (ActivityResult) -> Unit {
            override fun invoke(result: ActivityResult) {
                Log.d("HomeScreen", "LiveMapViewsScreen: NetworkEnable ${result.resultCode == Activity.RESULT_OK}")
            }
        }

        val mapLocationLogger = object : (ActivityResult) -> Unit {
            override fun invoke(result: ActivityResult) {
                Log.d("LiveMapViewsScreen", "LiveMapViewsScreen: LocationEnabler ${result.resultCode == Activity.RESULT_OK}")
            }
        }

        val mapPermissionsHandler = object : (Map<String, Boolean>) -> Unit {
            override fun invoke(permissions: Map<String, Boolean>) {
                // Checks whether every permission was granted; the result is not used.
                permissions.all { it.value }
            }
        }

        val mapNetworkLogger = object : (ActivityResult) -> Unit {
            override fun invoke(result: ActivityResult) {
                Log.d("LiveMapViewsScreen", "LiveMapViewsScreen: NetworkEnable ${result.resultCode == Activity.RESULT_OK}")
            }
        }


        /**
         * popUpToSplash, popUpToHome and popUpToRoot all do the same thing. inclusive = true makes
         * the popUpTo target itself leave the back stack, not just the screens above it.
         */
        val popUpToSplash = object : (PopUpToBuilder) -> Unit {
            override fun invoke(options: PopUpToBuilder) {
                options.inclusive = true
            }
        }

        /**
         * navigateToMap, navigateToDetail and navigateToHome all clear the back stack through
         * HomeScreen inclusive, so back leaves the app instead of returning.
         */
        val navigateToMap = object : (NavOptionsBuilder) -> Unit {
            override fun invoke(options: NavOptionsBuilder) {
                // Pops up to HomeScreen with popUpToSplash, so the home entry is removed before
                // the new destination is pushed.
                options.popUpTo(HomeScreen, popUpToSplash)
            }
        }

        val popUpToHome = object : (PopUpToBuilder) -> Unit {
            override fun invoke(options: PopUpToBuilder) {
                options.inclusive = true
            }
        }

        val navigateToDetail = object : (NavOptionsBuilder) -> Unit {
            override fun invoke(options: NavOptionsBuilder) {
                // Same pop as navigateToMap; only the PopUpToBuilder object differs.
                options.popUpTo(HomeScreen, popUpToHome)
            }
        }


        val popUpToRoot = object : (PopUpToBuilder) -> Unit {
            override fun invoke(options: PopUpToBuilder) {
                options.inclusive = true
            }
        }

        val navigateToHome = object : (NavOptionsBuilder) -> Unit {
            override fun invoke(options: NavOptionsBuilder) {
                // Also pops HomeScreen inclusive, so navigating home from home leaves a single
                // HomeScreen entry rather than adding a second one on top.
                options.popUpTo(HomeScreen, popUpToRoot)
            }
        }
    }
}
