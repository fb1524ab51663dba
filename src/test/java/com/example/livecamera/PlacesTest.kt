/*
 * Opens a place from the Seven Wonders or Famous Places list and checks where the map centres and
 * what Watch live does. openPlace drives the common path and leaves the place's screen showing
 * "See on the map". The configuration only maps PETRA to pt1, which the local oEmbed server
 * describes. stop closes the activity, stops the server and clears the shared geocoder answer.
 */
package com.example.livecamera

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.waitFor
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
import com.mapbox.maps.MapView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringGeocoder::class])
class PlacesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        server = AppRun.serveOEmbed("""{"pt1": {"title": "Treasury Cam", "author_name": "Jordan Cams"}}""")
        AppRun.languageDone()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
        AnsweringGeocoder.answer = null
    }

    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    /**
     * Launches and assigns scenario, so a test calls it before any helper that reads the activity.
     */
    private fun openPlace(screen: String, place: String) {
        scenario = AppRun.launch("PETRA=pt1")
        rule.waitForText("Start")
        click("Start")
        rule.waitForText("All Live Cameras")
        click(screen)
        rule.waitForText(place)
        click(place)
        rule.waitForText("See on the map")
    }

    /** Where the map view's camera is, once it has flown. */
    private fun mapCenter(): List<Double> {
        var center: List<Double>? = null
        // Polls until a MapView reports a centre, so the !! below only runs after a centre was
        // seen.
        rule.waitFor("the map centred") {
            scenario.onActivity { center = AppRun.find(it.window.decorView, MapView::class.java)?.mapboxMap?.cameraState?.center?.coordinates() }
            center != null
        }
        return center!!
    }

    @Test
    fun aWonderShowsOnTheMapAtItsFixedPointAndPlaysItsCamera() {
        openPlace("Seven Wonders", "Petra")
        click("See on the map")
        // Petra's centre comes with no geocoder answer set in this test: longitude 35.444832,
        // latitude 30.32896.
        assertEquals(listOf(35.444832, 30.32896), mapCenter())
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Watch live")
        click("Watch live")
        var web: WebView? = null
        // The WebView appears after the click, so it is polled rather than read once.
        rule.waitFor("the player") { scenario.onActivity { web = AppRun.find(it.window.decorView, WebView::class.java) }; web != null }
        // The cast fails the test when nothing is registered under that name.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // Reports the iframe API as ready, then the player, before the URL is read.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        rule.pass(200)
        // The player loads pt1 from the start, 0.0.
        assertEquals("javascript:loadVideo('pt1',0.0)", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aFamousPlaceIsGeocodedAndOneWithoutCameraSaysSo() {
        // Set before opening so that the place's lookup finds latitude 41.4036, longitude 2.1744.
        AnsweringGeocoder.answer = "41.4036,2.1744"
        openPlace("Famous Places", "Sagrada Familia")
        click("Watch live")
        // The configuration has no key for this place, and the screen says so instead of playing.
        rule.waitForText("This place's live camera is not available right now.")
        click("See on the map")
        assertEquals(listOf(2.1744, 41.4036), mapCenter())
    }
}
