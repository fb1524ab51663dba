package com.example.livecamera

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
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
import java.io.File
import java.nio.file.Files
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveMapTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        val data = File(Files.createTempDirectory("oembed").toFile(), "oembed.json")
        data.writeText(
            """{"v1": {"title": "Tower Cam", "author_name": "Cams"}, "v2": {"title": "Falls Cam", "author_name": "Cams"},
               "v3": {"title": "Canyon Cam", "author_name": "Cams"}, "v5": {"title": "Park Cam", "author_name": "Cams"}}"""
        )
        server = OEmbedServer.serve(data)
        app.getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_LANG_DONE", true).commit()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
        System.clearProperty("oembed.url")
    }

    private fun map(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { map(view.getChildAt(it)) }
        else -> null
    }

    private fun onMap(block: (MapView) -> Unit) = scenario.onActivity { block(map(it.window.decorView)!!) }

    @Test
    fun theMapShowsTheFetchedVideosFliesToTheDeviceAndAMarkerOpensItsPlayer() {
        scenario = AppRun.launch((1..5).joinToString("\n") { "MAP_VIDEO_$it=v$it" })
        scenario.onActivity {
            shadowOf(it.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location("network").apply { latitude = 40.0; longitude = -3.5 })
        }
        rule.waitForText("Start")
        rule.onAllNodesWithText("Start").onFirst().performClick()
        rule.waitForText("All Live Cameras")
        rule.onAllNodesWithText("Live Map").onFirst().performClick()
        var points = emptyList<List<Double>>()
        rule.waitFor("four markers and the device's (now $points)") {
            scenario.onActivity { activity ->
                points = map(activity.window.decorView)?.getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")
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
            manager.clickListeners.toList().forEach { it.onAnnotationClick(canyon) }
        }
        rule.waitForText("More live cameras of this category")
        assert(rule.onAllNodesWithText("Canyon Cam").fetchSemanticsNodes().isNotEmpty())
    }
}
