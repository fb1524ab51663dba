/*
 * Checks that the My Location screen centres the map on the device and shows its address, then
 * that a voice search moves the map to where the spoken place is geocoded. The AnsweringGeocoder
 * shadow and the "address" system property feed those answers. Both are JVM-wide, so stop resets
 * them after the test.
 */
package com.example.livecamera

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.speech.RecognizerIntent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.livecamera.AppRun.waitFor
import com.example.livecamera.AppRun.waitForText
import com.example.livecamera.presentation.MainActivity
import com.mapbox.maps.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnsweringGeocoder::class])
class MyLocationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        AnsweringGeocoder.answer = null
        System.clearProperty("address")
    }

    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    /**
     * Reads the camera once, without waiting, and gives null when no MapView or camera is there
     * yet.
     */
    private fun mapCenter(): List<Double>? {
        var center: List<Double>? = null
        scenario.onActivity { center = AppRun.find(it.window.decorView, MapView::class.java)?.mapboxMap?.cameraState?.center?.coordinates() }
        return center
    }

    @Test
    fun theDeviceIsShownWithItsAddressAndAVoiceSearchMovesToThePlaceSaid() {
        AppRun.languageDone()
        System.setProperty("address", "1 Station Road")
        scenario = AppRun.launch(null)
        scenario.onActivity { AppRun.giveLocation(it, 52.0, 4.3) }
        rule.waitForText("Start")
        click("Start")
        rule.waitForText("All Live Cameras")
        click("My Location")
        rule.waitForText("1 Station Road")
        // Given latitude 52.0 and longitude 4.3, the centre reads [4.3, 52.0], longitude first.
        assertEquals(listOf(4.3, 52.0), mapCenter())
        // Set before the search so that the spoken place resolves to latitude 51.9, longitude 4.5.
        AnsweringGeocoder.answer = "51.9,4.5"
        click("Search by voice")
        scenario.onActivity {
            // Under Robolectric the click only records the recognizer intent, so the test answers
            // it itself with RESULT_OK and the phrase Harbour.
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
            val said = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Harbour"))
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, said)
        }
        rule.waitForText("Harbour")
        // The move is polled, not asserted at once, and must end at [4.5, 51.9].
        rule.waitFor("the map moved") { mapCenter() == listOf(4.5, 51.9) }
    }
}
