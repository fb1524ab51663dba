/*
 * Walks from Start to the Harbors category, opens Harbor Cam One and checks the player: the video
 * loaded, the pause control, the landscape launch and switching to the other video. Player events
 * are faked by calling the page's JavaScript bridge directly. Each effect is read as the last URL
 * loaded into the WebView.
 */
package com.example.livecamera

import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.LandscapePlayerScreen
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
class PlayerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        server = AppRun.serveOEmbed("""{"h1": {"title": "Harbor Cam One", "author_name": "Port Cams"},
               "h2": {"title": "Harbor Cam Two", "author_name": "Port Cams"}}""")
        AppRun.languageDone()
    }

    @After
    fun stop() {
        // A destroyed activity leaves no composition or load running into the next test.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    /** The web view of the player on the screen, and the bridge through which its page reports to the app. */
    private fun player(): Pair<WebView, YouTubePlayerBridge> {
        var web: WebView? = null
        scenario.onActivity { web = AppRun.find(it.window.decorView, WebView::class.java) }
        return web!! to shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
    }

    @Test
    fun theClickedVideoPlaysWithItsControlsAndTheOthersToSwitchTo() {
        // HARBORS lists h1 then h2, both described by the local server.
        scenario = AppRun.launch("HARBORS=h1,h2")
        rule.waitForText("Start")
        click("Start")
        rule.waitForText("All Live Cameras")
        click("Live Camera")
        rule.waitForText("Harbors")
        click("Harbors")
        // Waiting for the second title makes sure the list is complete before the first one is
        // clicked.
        rule.waitForText("Harbor Cam Two")
        click("Harbor Cam One")
        rule.waitForText("More live cameras of this category")
        val (web, bridge) = player()
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        rule.pass(200)
        assertEquals("javascript:loadVideo('h1',0.0)", shadowOf(web).lastLoadedUrl)
        // Reported as playing, so that the play / pause control pauses on the next click.
        bridge.sendStateChange("PLAYING")
        rule.pass(200)
        // The controls: the header's back arrow, the tap layer, play / pause, landscape.
        rule.onAllNodes(hasClickAction())[2].performClick()
        rule.pass(200)
        assertEquals("javascript:pauseVideo()", shadowOf(web).lastLoadedUrl)
        rule.onAllNodes(hasClickAction())[3].performClick()
        // Robolectric records the intent without running the landscape screen, so the same
        // activity stays on screen for the next step.
        val started = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(LandscapePlayerScreen::class.java.name, started.component?.className)
        // The landscape screen gets the id of the playing video, h1.
        assertEquals("h1", started.getStringExtra("videoId"))
        click("Harbor Cam Two")
        rule.pass(200)
        // Read from the WebView found earlier: switching loads h2 into the same player.
        assertEquals("javascript:loadVideo('h2',0.0)", shadowOf(web).lastLoadedUrl)
    }
}
