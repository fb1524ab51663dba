/*
 * Opens the Live Camera screen against a local oEmbed server that knows videos h1 and h2. Each
 * test uses its own remote configuration naming the ids of each category. It checks that a
 * category lists its videos and opens the player, and that a category with no ids shows the error
 * text. A category whose ids all lack metadata must end in an empty list, and the native-ad row
 * must follow its enable flag.
 */
package com.example.livecamera

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.livecamera.AppRun.shows
import com.example.livecamera.AppRun.waitFor
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveCameraTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: OEmbedServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun serveMetadata() {
        // Any id missing from this JSON, such as gone1 and gone2, has no metadata.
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

    private fun openLiveCamera(config: String) {
        scenario = AppRun.launch(config)
        rule.waitForText("Start")
        click("Start")
        rule.waitForText("All Live Cameras")
        click("Live Camera")
        // The Harbors tile showing marks the category grid as loaded.
        rule.waitForText("Harbors")
    }

    @Test
    fun aCategoryListsItsVideosAndAVideoLeadsToThePlayer() {
        // The space after the comma must not stop h2 from loading.
        openLiveCamera("HARBORS=h1, h2")
        click("Harbors")
        rule.waitForText("Harbor Cam Two")
        assert(rule.shows("Harbor Cam One"))
        click("Harbor Cam One")
        rule.waitForText("More live cameras of this category")
    }

    @Test
    fun aCategoryWithoutIdsShowsTheErrorTextAndOneWhoseVideosAllFailAnEmptyList() {
        openLiveCamera("ROADS=gone1,gone2")
        // Animals has no ids in this configuration, so it shows the error text.
        click("Animals")
        rule.waitForText("Something went wrong")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Roads")
        click("Roads")
        // An indeterminate progress bar means a load is still running.
        val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        rule.waitFor("the grid left and the loading ended") {
            !rule.shows("Harbors") && rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty()
        }
        // Roads has ids whose videos all fail, so it ends in an empty list without the error text.
        assertFalse(rule.shows("Something went wrong"))
    }

    @Test
    fun theNativeAdRowLoadsItsAdOnlyWhenTheConfigurationEnablesIt() {
        openLiveCamera("LIVE_CAMERA_AD_ENABLED=true\nLIVE_CAMERA_NATIVE=unit-live")
        // The ad row is a classic View in the window, so its headline is read from views, not from
        // semantics.
        rule.waitFor("the ad shown") { adHeadline() == "Test ad" }
        // Closed before the relaunch so two activities never share the screen.
        scenario.close()
        openLiveCamera("LIVE_CAMERA_AD_ENABLED=false\nLIVE_CAMERA_NATIVE=unit-live")
        // Read as soon as the grid shows. With the flag false, no shown row may exist.
        assertEquals(null, adHeadline())
    }

    /** The headline of the native-ad row, when the row shows. */
    private fun adHeadline(): String? {
        var headline: String? = null
        scenario.onActivity {
            val ad = it.window.decorView.findViewById<View>(R.id.nativeAdView)
            // findViewById gives null when the row is absent, and isShown is false when the row or
            // a parent is hidden. Either way the headline stays null.
            if (ad?.isShown == true) headline = ad.findViewById<TextView>(R.id.headlineView)?.text?.toString()
        }
        return headline
    }
}
