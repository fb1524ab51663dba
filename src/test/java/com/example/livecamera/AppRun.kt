package com.example.livecamera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.ViewModelModule
import app.interstitial.InterstitialAdRepository
import com.example.livecamera.presentation.MainActivity
import java.io.File
import oembed.OEmbedServer
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/** Test helpers: a run of the app with its own remote configuration (null: none, so the fetch fails). */
object AppRun {
    /**
     * The file goes in a fresh temporary directory so that runs don't share it.
     */
    fun launch(config: String?): ActivityScenario<MainActivity> {
        if (config == null) {
            System.clearProperty("remote.config")
        } else {
            val file = File(Files.createTempDirectory("config").toFile(), "remote.properties")
            file.writeText(config)
            System.setProperty("remote.config", file.path)
        }
        // The property is set before launch, since the app reads its configuration at start.
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Lets 100 ms of the app's time pass: the Compose clock, the main looper and the background threads. */
    private fun ComposeTestRule.step() {
        // Time passes here only: the loaders' endless animations would keep an advancing clock from idling.
        mainClock.autoAdvance = false
        // The Compose clock and the main looper each advance the same 100 ms, so their timelines
        // stay in step.
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // State written outside composition (a Handler's runnable) reaches it through the global snapshot's
        // notifications, which the process sends once per run here: the first test's sender is gone.
        Snapshot.sendApplyNotifications()
        // Gives background threads a moment to run before the next step.
        Thread.sleep(5)
    }

    /**
     * Whole steps only: 250 ms passes as 200, and less than 100 passes nothing.
     */
    fun ComposeTestRule.pass(ms: Long) = repeat((ms / 100).toInt()) { step() }

    /** Lets the app's time pass until the condition holds. */
    fun ComposeTestRule.waitFor(what: String, condition: () -> Boolean) {
        // At most 200 steps, which is 20 seconds of app time, before the wait fails.
        repeat(200) {
            if (condition()) return
            step()
        }
        // Walks every root level by level and gathers all texts for the failure message. The walk
        // stops at the first empty level.
        val texts = onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        }
        throw AssertionError("Still not: $what; the screen shows $texts")
    }

    fun ComposeTestRule.shows(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    fun ComposeTestRule.waitForText(text: String) = waitFor("a node shows \"$text\"") { shows(text) }

    /** The first view of the type under view. */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        // Depth-first in child order, testing the view itself before its children.
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** A local oEmbed replacement answering from this JSON data, with the app pointed at it. */
    fun serveOEmbed(json: String): OEmbedServer =
        OEmbedServer.serve(File(Files.createTempDirectory("oembed").toFile(), "oembed.json").apply { writeText(json) })

    /** The language is chosen, so that a start leads from the splash to home. */
    fun languageDone() {
        // commit() writes synchronously, so the flag is in place before the next launch.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("IS_LANG_DONE", true).commit()
    }

    /** The device at this point for the activity (each asks its own service): permission granted, providers on. */
    fun giveLocation(activity: Activity, latitude: Double, longitude: Double) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both providers get the same fix, so the point is found whichever one is asked.
        for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
            shadowOf(manager).setProviderEnabled(provider, true)
            shadowOf(manager).setLastKnownLocation(provider, Location(provider).apply { this.latitude = latitude; this.longitude = longitude })
        }
    }

    /** The app-wide interstitial repository, as the app's component holds it. */
    fun interstitialRepository(): InterstitialAdRepository {
        val app = ApplicationProvider.getApplicationContext<LiveCameraApp>()
        // The instance the component holds, so tests act on the same repository the app uses.
        return (app.generatedComponent() as ViewModelModule).configProvider.get() as InterstitialAdRepository
    }
}
