/*
 * Drives the app-open ad manager through a lifecycle observer by sending ON_RESUME directly. It
 * checks that an ad loaded over four hours ago is replaced by a different ad rather than shown,
 * and that nothing is shown while a full-screen ad is active or an ad is already showing.
 */
package app.ads2

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.ads.AppOpenAdManager
import app.config.AdFlags
import com.example.livecamera.ads.AdUnitIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app-open ad on the process's ON_RESUME (ComponentLifecycleObserver kind 4). */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val manager = AppOpenAdManager().apply { currentActivity = activity }
    private val observer = ComponentLifecycleObserver(4, manager)

    private fun resume() = observer.onStateChanged(activity, Lifecycle.Event.ON_RESUME)

    @Before
    fun enable() {
        AdFlags.appOpenAdEnabled = true
        // A non-empty unit id; reset() puts back the flags but leaves this value.
        AdUnitIds.APP_OPEN = "open-unit"
    }

    @After
    fun reset() {
        AdFlags.appOpenAdEnabled = false
        AdFlags.fullScreenAdActive = false
    }

    @Test
    fun anAdOlderThanFourHoursIsReplacedNotShown() {
        resume()
        val old = manager.appOpenAd!!
        // Moves the load time back 14,400,000 ms, four hours, so the held ad counts as too old on
        // the next resume.
        manager.loadTime -= 14_400_000L
        resume()
        assertEquals(0, old.shownCount)
        assertNotSame(old, manager.appOpenAd)
    }

    @Test
    fun noAdShowsOverAFullScreenAdOrAnAdAlreadyShowing() {
        resume()
        val ad = manager.appOpenAd!!
        AdFlags.fullScreenAdActive = true
        resume()
        AdFlags.fullScreenAdActive = false
        manager.isShowingAd = true
        resume()
        assertEquals(0, ad.shownCount)
        assertSame(ad, manager.appOpenAd)
    }
}
