/*
 * Walks currentLocationFlow through its failure order, lifting one condition at a time: missing
 * permission first, then a disabled GPS provider, then no active network, then no fix, and finally
 * a success once a last known location exists. It also checks that no location listener stays
 * registered after either outcome.
 */
package app.interstitial

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ErrorResult
import result.LocationErrorCode
import result.SuccessResult

@RunWith(RobolectricTestRunner::class)
class CurrentLocationFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * single() demands exactly one emission, so the flow must complete after reporting an error.
     */
    private fun error() = runBlocking { (currentLocationFlow(LocationRepository(app), app).single() as ErrorResult).error }

    @Test
    fun eachMissingConditionIsReportedInTurn() {
        // Robolectric grants no permissions at first, so the permission check must come before the
        // provider and network checks.
        assertEquals(LocationErrorCode.MISSING_PERMISSION, error())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertEquals(LocationErrorCode.LOCATION_DISABLED, error())
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the connection can be restored after the no-network case.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(LocationErrorCode.NO_NETWORK_ENABLED, error())
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Connected, but no provider has a fix yet.
        assertEquals(LocationErrorCode.UNKNOWN, error())
        // The failed attempt leaves no location listener registered.
        assertTrue(shadowOf(locations).locationUpdateListeners.isEmpty())
        // A collector that stops at the first value (first()) gets the location.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location("network"))
        assertTrue(runBlocking { currentLocationFlow(LocationRepository(app), app).first() } is SuccessResult)
        // Cancelling the flow after first() also leaves no listener registered.
        assertTrue(shadowOf(locations).locationUpdateListeners.isEmpty())
    }
}
