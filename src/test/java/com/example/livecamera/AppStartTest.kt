/*
 * Launches MainActivity with the Android compose rule. It checks that the application object is
 * LiveCameraApp, that the ads SDK reports itself initialized, and that the splash texts are shown.
 */
package com.example.livecamera

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.example.livecamera.presentation.MainActivity
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun appStartsOnTheSplashScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is LiveCameraApp)
        assertTrue(MobileAds.initialized)
        // The splash is the first screen, before Start is pressed.
        rule.onNodeWithText("Live Cameras of the World").assertExists()
        rule.onNodeWithText("Watch live webcams, maps and famous places").assertExists()
    }
}
