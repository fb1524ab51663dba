/*
 * Launches LandscapePlayerScreen with a video id. The test then plays the part of the YouTube page
 * by calling the WebView's JavaScript bridge. It checks the JavaScript the player sends back:
 * loading the given video, pausing on a tap, and finishing when the first clickable node is
 * clicked.
 */
package com.example.livecamera

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.pass
import com.example.livecamera.presentation.LandscapePlayerScreen
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandscapePlayerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun itPlaysTheGivenVideoATapPausesItAndBackFinishes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandscapePlayerScreen::class.java).putExtra("videoId", "h9")
        val scenario = ActivityScenario.launch<LandscapePlayerScreen>(intent)
        rule.pass(200)
        var web: WebView? = null
        // The player sits in a WebView among the window's views, found by its type.
        scenario.onActivity { web = AppRun.find(it.window.decorView, WebView::class.java) }
        // Robolectric keeps the interfaces added to the WebView, so the test can call the bridge
        // as the page script would.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // The test answers as the page does: API ready, player ready, then the PLAYING state.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        bridge.sendStateChange("PLAYING")
        rule.pass(200)
        // lastLoadedUrl holds only the latest javascript: URL. The load with the given id and
        // start second 0.0 must therefore be the last thing sent.
        assertEquals("javascript:loadVideo('h9',0.0)", shadowOf(web).lastLoadedUrl)
        // A tap at the center of the root, while the video plays, must pause it.
        rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(center) }
        rule.pass(200)
        assertEquals("javascript:pauseVideo()", shadowOf(web).lastLoadedUrl)
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
