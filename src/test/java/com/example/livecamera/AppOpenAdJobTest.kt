/*
 * Runs the whole app to home with app-open ads enabled in the remote configuration. It then sends
 * the activity to the background and back twice, counting the "Ads" log lines that report an ad
 * shown over it. The first return should show no ad, only load one, and the second should show it
 * once.
 */
package com.example.livecamera

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.AppRun.pass
import com.example.livecamera.AppRun.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppOpenAdJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** How many app-open ads were shown over the activity. */
    private fun shownOver(activity: String) = ShadowLog.getLogsForTag("Ads").count { it.msg == "AppOpenAd shown over $activity" }

    @Test
    fun returningToTheAppLoadsThenShowsTheAppOpenAd() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Sets up the androidx startup provider so its initializers run before the activity
        // launches.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The language is marked chosen so that Start leads to home, not to the picker.
        AppRun.languageDone()
        val scenario = AppRun.launch("APP_OPEN_AD_ENABLED=true\nAPP_OPEN=open-unit\n")
        var activity = ""
        // The activity's toString is the name the log line carries, so it is captured from the
        // scenario.
        scenario.onActivity { activity = it.toString() }
        rule.waitForText("Start")
        rule.onNodeWithText("Start").performClick()
        rule.waitForText("All Live Cameras")
        // CREATED stops the activity as leaving the app does. A second of app time passes before
        // RESUMED brings it back.
        val backgroundAndBack = {
            scenario.moveToState(Lifecycle.State.CREATED)
            rule.pass(1000)
            scenario.moveToState(Lifecycle.State.RESUMED)
        }
        backgroundAndBack()
        assertEquals(0, shownOver(activity))
        backgroundAndBack()
        assertEquals(1, shownOver(activity))
    }
}
