package app.interstitial

import adlog.AdLogger
import adremote.ContentCallbackWrapper
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.internal.ads.qa
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.ErrorResult
import result.ShowErrorCode

/**
 * With no loaded ad, sends AD_NOT_AVAILABLE and closes at once.
 */
internal suspend fun showInterstitialProducer(
    producerScope: ProducerScope<Any>,
    adRepository: InterstitialAdRepository,
    activity: Activity,
) {
    val loadedAd = adRepository.loadedAd
    if (loadedAd == null) {
        producerScope.trySend(
            ErrorResult(
                code = ShowErrorCode.AD_NOT_AVAILABLE,
                message = null
            )
        )
        producerScope.close()
    } else {
        loadedAd.show(activity)

        // Re-read after show; fails with an exception if the ad was cleared already.
        val ad = adRepository.loadedAd!!

        val callback = InterstitialShowCallback(
            adRepository = adRepository,
            producerScope = producerScope
        )
        (ad as qa).let { telecope ->
            try {
                // The callback is attached after show was called, and nothing is attached if c is
                // null.
                telecope.c?.setContentCallback(ContentCallbackWrapper(callback))
            } catch (e: RemoteException) {
                // A remote failure is only logged, so the producer may wait until the collector
                // cancels.
                AdLogger.logError("#007 Could not call remote method.", e)
            }
        }

        // Suspends until the show callback closes the scope.
        producerScope.awaitClose(UnitResultFunction.ON_SHOW_CLOSE)
    }
}
