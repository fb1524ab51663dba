/*
 * Checks where navigateByDestination sends the app from the interstitial screen: key HOME_SCREEN
 * leads to the language picker or to home depending on the stored IS_LANG_DONE flag, and in both
 * cases the interstitial entry leaves the stack; an unrecognised key leaves the stack as it was.
 */
package app.ads.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.interstitial.InterstitialAdRepository
import app.interstitial.PreferenceStore
import app.navigation.AppLanguageScreen
import app.navigation.HomeScreen
import app.navigation.InterstitialScreen
import app.navigation.LiveCameraScreen
import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigateByDestinationTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The preferences file the PreferenceStore reads; tests write IS_LANG_DONE with commit(),
     * which stores synchronously, before navigating.
     */
    private val prefs = context.getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
    private val model = InterstitialShowViewModel(InterstitialAdRepository(context), PreferenceStore(prefs))

    /** The routes on the back stack after the interstitial screen was asked to go on to key. */
    private fun stackAfter(key: String): List<String?> {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = HomeScreen) {
                composable<HomeScreen> {}
                composable<AppLanguageScreen> {}
                composable<LiveCameraScreen> {}
                composable<InterstitialScreen> {}
            }
        }
        // Puts the interstitial on top of the start destination, so the stack before the call is
        // HomeScreen, InterstitialScreen.
        rule.runOnIdle { nav.navigate(InterstitialScreen(key)) }
        rule.runOnIdle { navigateByDestination(model, key, nav) }
        // Shortens each route to its class name, so a route
        // "app.navigation.InterstitialScreen/{key}" would become InterstitialScreen; entries with
        // no route are dropped.
        return rule.runOnIdle { nav.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.')?.substringBefore('/') } }
    }

    @Test
    fun homeKeyLeadsToThePickerUntilALanguageIsChosen() {
        prefs.edit().putBoolean("IS_LANG_DONE", false).commit()
        assertEquals(listOf("HomeScreen", "AppLanguageScreen"), stackAfter("HOME_SCREEN"))
    }

    @Test
    fun homeKeyLeadsHomeOnceALanguageIsChosen() {
        prefs.edit().putBoolean("IS_LANG_DONE", true).commit()
        // The start destination plus the home entry navigated to; the interstitial is gone.
        assertEquals(listOf("HomeScreen", "HomeScreen"), stackAfter("HOME_SCREEN"))
    }

    @Test
    fun unknownKeyLeavesTheStack() {
        assertEquals(listOf("HomeScreen", "InterstitialScreen"), stackAfter("NOWHERE"))
    }
}
