/*
 * Walks the app from Start to the live map and checks its markers, its camera and what a marker
 * click opens. serveMetadata starts a local oEmbed server and marks the language as chosen before
 * each test, and stop closes the activity before stopping that server. Markers are read from every
 * annotation manager of the first MapView in the activity.
 */
package com.example.livecamera

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.waitFor
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveMapTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        // Metadata covers v1, v2, v3 and v5, while the launch below configures v1 to v5, and four
        // video points plus the device are expected.
        server = AppRun.serveOEmbed("""{"v1": {"title": "Tower Cam", "author_name": "Cams"}, "v2": {"title": "Falls Cam", "author_name": "Cams"},
               "v3": {"title": "Canyon Cam", "author_name": "Cams"}, "v5": {"title": "Park Cam", "author_name": "Cams"}}""")
        AppRun.languageDone()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    /**
     * The !! fails the test when no MapView is on screen.
     */
    private fun onMap(block: (MapView) -> Unit) = scenario.onActivity { block(AppRun.find(it.window.decorView, MapView::class.java)!!) }

    @Test
    fun theMapShowsTheFetchedVideosFliesToTheDeviceAndAMarkerOpensItsPlayer() {
        scenario = AppRun.launch((1..5).joinToString("\n") { "MAP_VIDEO_$it=v$it" })
        // Latitude 40.0, longitude -3.5: coordinates() lists longitude first, so the device shows
        // up as [-3.5, 40.0].
        scenario.onActivity { AppRun.giveLocation(it, 40.0, -3.5) }
        rule.waitForText("Start")
        rule.onAllNodesWithText("Start").onFirst().performClick()
        rule.waitForText("All Live Cameras")
        rule.onAllNodesWithText("Live Map").onFirst().performClick()
        var points = emptyList<List<Double>>()
        // Views are read inside onActivity on the main thread, and the loop ends once all managers
        // together hold five points.
        rule.waitFor("four markers and the device's (now $points)") {
            scenario.onActivity { activity ->
                points = AppRun.find(activity.window.decorView, MapView::class.java)?.getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")
                    ?.managers.orEmpty().flatMap { m -> m.annotations.map { it.point.coordinates() } }
            }
            // The thumbnails come over the network, in real time.
            Thread.sleep(25)
            points.size == 5
        }
        assertEquals(
            setOf(listOf(2.2945, 48.8583), listOf(123.8728, 49.3569), listOf(-118.467575, 33.9771), listOf(-114.0758, 51.0375), listOf(-3.5, 40.0)),
            points.toSet()
        )
        onMap { assertEquals(listOf(-3.5, 40.0), it.mapboxMap.cameraState!!.center!!.coordinates()) }
        onMap { map ->
            val manager = map.getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!.managers.last()
            val canyon = manager.annotations.first { it.point.coordinates() == listOf(-118.467575, 33.9771) }
            // Calls each listener directly as a tap would, over a copy so that a listener changing
            // the list cannot break the loop.
            manager.clickListeners.toList().forEach { it.onAnnotationClick(canyon) }
        }
        rule.waitForText("More live cameras of this category")
        // Canyon Cam is the title served for v3.
        assert(rule.onAllNodesWithText("Canyon Cam").fetchSemanticsNodes().isNotEmpty())
    }
}
