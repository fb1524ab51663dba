/*
 * Shows the loaded interstitial if one exists; otherwise it sends AD_NOT_AVAILABLE and closes the
 * scope. After a show, the producer stays suspended until InterstitialShowCallback closes the
 * scope on dismissal or on failure.
 */
package app.interstitial

import android.app.Activity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.ErrorResult
import result.ShowErrorCode

internal suspend fun showInterstitialProducer(
    producerScope: ProducerScope<Any>,
    adRepository: InterstitialAdRepository,
    activity: Activity,
) {
    // Read into a local so that the null check smart-casts for the calls below.
    val loadedAd = adRepository.loadedAd
    if (loadedAd == null) {
        producerScope.trySend(
            ErrorResult(
                error = ShowErrorCode.AD_NOT_AVAILABLE,
                message = null
            )
        )
        producerScope.close()
    } else {
        val callback = InterstitialShowCallback(
            adRepository = adRepository,
            producerScope = producerScope
        )
        // The callback is attached before show, so that it hears the ad being shown and closed.
        loadedAd.fullScreenContentCallback = callback
        loadedAd.show(activity)

        // Suspends until the show callback closes the scope. ON_SHOW_CLOSE does nothing on close.
        producerScope.awaitClose(UnitResultFunction.ON_SHOW_CLOSE)
    }
}
