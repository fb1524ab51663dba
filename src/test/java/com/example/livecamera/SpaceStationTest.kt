/*
 * Opens the Space Station screen from Start with a given configuration. It checks that the stream
 * plays when SPACE_STATION names a video and that a message shows when it does not.
 * openSpaceStation launches and navigates, and the local oEmbed server describes only iss1.
 */
package com.example.livecamera

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class SpaceStationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        server = AppRun.serveOEmbed("""{"iss1": {"title": "Station Live", "author_name": "Space Cams"}}""")
        AppRun.languageDone()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    /**
     * config is the raw configuration text, one KEY=value per line.
     */
    private fun openSpaceStation(config: String) {
        scenario = AppRun.launch(config)
        rule.waitForText("Start")
        rule.onAllNodesWithText("Start").onFirst().performClick()
        rule.waitForText("All Live Cameras")
        rule.onAllNodesWithText("Space Station").onFirst().performClick()
    }

    @Test
    fun theStationsStreamPlays() {
        openSpaceStation("SPACE_STATION=iss1")
        // The title comes from the served metadata for iss1.
        rule.waitForText("Station Live")
        var web: WebView? = null
        // Read once, without polling, after the title is seen, and the cast below fails if no
        // bridge is registered.
        scenario.onActivity { web = AppRun.find(it.window.decorView, WebView::class.java) }
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        rule.pass(200)
        // The id from SPACE_STATION reaches the player, started at 0.0.
        assertEquals("javascript:loadVideo('iss1',0.0)", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun withoutItsKeyTheScreenSaysSo() {
        // A configuration with only an unrelated key leads to the message.
        openSpaceStation("OTHER=x")
        rule.waitForText("The space station's live stream is not available right now.")
    }
}
