/*
 * Feeds loadInterstitialProducer a callbackFlow and reads its first result, checking the order of
 * its guards: an empty id, a load in progress, a success, an ad already held, and no network.
 */
package app.interstitial

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.AdErrorCode
import result.ErrorResult
import result.SuccessResult

@RunWith(RobolectricTestRunner::class)
class LoadInterstitialProducerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun load(repository: InterstitialAdRepository, adUnitId: String = "unit") = runBlocking {
        // first() cancels the flow after one result, so the producer need not close it.
        callbackFlow<Any> { loadInterstitialProducer(this, repository, adUnitId) }.first()
    }

    private fun error(result: Any) = (result as ErrorResult).error

    @Test
    fun loadsOnlyWhenItCanAndMust() {
        val repository = InterstitialAdRepository(context)
        assertEquals(AdErrorCode.MISSING_AD_ID, error(load(repository, "")))
        repository.isLoading = true
        assertEquals(AdErrorCode.AD_ALREADY_LOADING, error(load(repository)))
        repository.isLoading = false
        assertEquals(SuccessResult(Unit), load(repository))
        // The same repository now holds the ad from the previous call.
        assertEquals(AdErrorCode.AD_ALREADY_LOADED, error(load(repository)))
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A fresh repository with no network and an empty id reports the network, so that check
        // runs before the id check.
        assertEquals(AdErrorCode.NO_NETWORK_AVAILABLE, error(load(InterstitialAdRepository(context), "")))
    }
}
