/*
 * Reaches the home screen before each test, with the language marked done and no remote
 * configuration. It then checks the home buttons, the order of My Location's checks, when an
 * interstitial counts as loaded, and the back-to-exit flow. The activity is reached only through
 * the scenario. The services it sees are changed through their Robolectric shadows.
 */
package com.example.livecamera

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.livecamera.screen.AdLoadStateObserver
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.shows
import com.example.livecamera.AppRun.waitFor
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.domain.common.Result
import com.example.livecamera.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import result.AdErrorCode
import result.ErrorResult
import kotlinx.coroutines.flow.MutableStateFlow

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<LiveCameraApp>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun reachHome() {
        AppRun.languageDone()
        // A null configuration clears the remote.config property, so the app runs with its remote
        // fetch failed.
        scenario = AppRun.launch(null)
        rule.waitForText("Start")
        rule.onNodeWithText("Start").performClick()
        rule.waitForText("All Live Cameras")
    }

    /**
     * A text can appear in several nodes, so the first match is the one clicked.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    /** A system service as the activity gets it. */
    private fun <T> service(name: String): T {
        var service: Any? = null
        // The service is read on the activity's own context inside onActivity, because each
        // context can hold its own shadowed service.
        scenario.onActivity { service = it.getSystemService(name) }
        @Suppress("UNCHECKED_CAST")
        return service as T
    }

    @Test
    fun buttonsLeadThroughTheInterstitialToTheirScreen() {
        listOf("Seven Wonders", "Live Map", "Space Station", "My Location", "Famous Places").forEach { assertTrue(rule.shows(it)) }
        click("Live Camera")
        // Leaving home shows as the home title vanishing, whatever screen the interstitial leads
        // to.
        rule.waitFor("home left") { !rule.shows("All Live Cameras") }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("All Live Cameras")
    }

    @Test
    fun myLocationChecksPermissionThenGpsThenNetwork() {
        click("My Location")
        rule.waitForText("Location permission")
        // Without permission the first click asks for it. Cancel closes that dialog before the
        // next check.
        click("Cancel")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = service<LocationManager>(Context.LOCATION_SERVICE)
        // With permission granted and GPS off, the next check is location services.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        click("My Location")
        rule.waitForText("Turn on location")
        click("Settings")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val connectivity = service<ConnectivityManager>(Context.CONNECTIVITY_SERVICE)
        // The active network is saved here so it can be restored at the end of the test.
        val network = connectivity.activeNetworkInfo
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        click("My Location")
        rule.waitForText("No internet")
        click("Network settings")
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(connectivity).setActiveNetworkInfo(network)
    }

    @Test
    fun theInterstitialCountsAsLoadedWhenOneIsAlreadyLoadedButNotWhileOneLoads() {
        val loaded = mutableStateOf(false)
        // AD_ALREADY_LOADING must leave the flag false, while AD_ALREADY_LOADED must set it.
        val results = MutableStateFlow<Result<*, *>?>(ErrorResult(AdErrorCode.AD_ALREADY_LOADING, null))
        // The content is replaced by the observer alone, fed by a flow the test controls.
        scenario.onActivity { it.setContent { AdLoadStateObserver(results, loaded) } }
        // 200 ms of app time lets the observer collect the value before the flag is read.
        rule.pass(200)
        assertFalse(loaded.value)
        results.value = ErrorResult(AdErrorCode.AD_ALREADY_LOADED, null)
        rule.pass(200)
        assertTrue(loaded.value)
    }

    @Test
    fun backAsksThenLeavesTheApp() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The first back press only shows a toast and keeps the activity open.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        scenario.onActivity {
            assertFalse(it.isFinishing)
            it.onBackPressedDispatcher.onBackPressed()
            // The second press finishes it.
            assertTrue(it.isFinishing)
        }
    }
}
