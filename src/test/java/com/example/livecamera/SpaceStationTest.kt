package com.example.livecamera

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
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
class SpaceStationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        val data = File(Files.createTempDirectory("oembed").toFile(), "oembed.json")
        data.writeText("""{"iss1": {"title": "Station Live", "author_name": "Space Cams"}}""")
        server = OEmbedServer.serve(data)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_LANG_DONE", true).commit()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
        System.clearProperty("oembed.url")
    }

    private fun openSpaceStation(config: String) {
        scenario = AppRun.launch(config)
        rule.waitForText("Start")
        rule.onAllNodesWithText("Start").onFirst().performClick()
        rule.waitForText("All Live Cameras")
        rule.onAllNodesWithText("Space Station").onFirst().performClick()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theStationsStreamPlays() {
        openSpaceStation("SPACE_STATION=iss1")
        rule.waitForText("Station Live")
        var web: WebView? = null
        scenario.onActivity { web = webView(it.window.decorView) }
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        rule.pass(200)
        assertEquals("javascript:loadVideo('iss1',0.0)", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun withoutItsKeyTheScreenSaysSo() {
        openSpaceStation("OTHER=x")
        rule.waitForText("The space station's live stream is not available right now.")
    }
}
