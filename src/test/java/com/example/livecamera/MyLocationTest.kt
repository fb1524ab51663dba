package com.example.livecamera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.speech.RecognizerIntent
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

    private fun map(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { map(view.getChildAt(it)) }
        else -> null
    }

    private fun mapCenter(): List<Double>? {
        var center: List<Double>? = null
        scenario.onActivity { center = map(it.window.decorView)?.mapboxMap?.cameraState?.center?.coordinates() }
        return center
    }

    @Test
    fun theDeviceIsShownWithItsAddressAndAVoiceSearchMovesToThePlaceSaid() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_LANG_DONE", true).commit()
        System.setProperty("address", "1 Station Road")
        scenario = AppRun.launch(null)
        scenario.onActivity {
            shadowOf(it.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location("network").apply { latitude = 52.0; longitude = 4.3 })
        }
        rule.waitForText("Start")
        click("Start")
        rule.waitForText("All Live Cameras")
        click("My Location")
        rule.waitForText("1 Station Road")
        assertEquals(listOf(4.3, 52.0), mapCenter())
        AnsweringGeocoder.answer = "51.9,4.5"
        click("Search by voice")
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
            val said = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Harbour"))
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, said)
        }
        rule.waitForText("Harbour")
        rule.waitFor("the map moved") { mapCenter() == listOf(4.5, 51.9) }
    }
}
