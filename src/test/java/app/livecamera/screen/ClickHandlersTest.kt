/*
 * Checks that the category click handler navigates to the subcategory screen with the category's
 * name and its id's enum name. It also checks that the video click handler navigates to the player
 * with the video's id, title and author, plus the category key it was built with.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.model.Category
import app.model.VideoMetadata
import app.navigation.LiveCameraScreen
import app.navigation.LiveCameraSubcategoryScreen
import app.navigation.PlayerScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import types.CategoryId

@RunWith(RobolectricTestRunner::class)
class ClickHandlersTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun aCategoryClickPassesItsIdAndAVideoClickTheVideoAndItsCategory() {
        // Captured inside setContent so the handlers and assertions use the composed controller.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = LiveCameraScreen) {
                composable<LiveCameraScreen> {}
                composable<LiveCameraSubcategoryScreen> {}
                composable<PlayerScreen> {}
            }
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Category Harbors with id HARBORS yields LiveCameraSubcategoryScreen("Harbors",
        // "HARBORS"), the enum's name being the category key.
        rule.runOnIdle { CategoryClickHandler(context, nav)(Category("Harbors", 0, CategoryId.HARBORS)) }
        assertEquals(
            LiveCameraSubcategoryScreen("Harbors", "HARBORS"),
            rule.runOnIdle { nav.currentBackStackEntry!!.toRoute<LiveCameraSubcategoryScreen>() }
        )
        // The thumbnail url does not reach PlayerScreen; only the id, title, author and the
        // handler's category key do.
        rule.runOnIdle { VideoClickHandler(nav, "HARBORS")(VideoMetadata("h1", "Harbor Cam", "Port Cams", "http://localhost/h1.jpg")) }
        assertEquals(
            PlayerScreen("h1", "Harbor Cam", "Port Cams", "HARBORS"),
            rule.runOnIdle { nav.currentBackStackEntry!!.toRoute<PlayerScreen>() }
        )
    }
}
