/*
 * Reports how an interstitial load ended to the producer scope. On either outcome it updates the
 * repository, sends one result, and closes the scope, which ends the awaitClose in
 * loadInterstitialProducer.
 */
package app.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import result.AdErrorCode
import result.ErrorResult
import result.SuccessResult

internal class InterstitialLoadCallback(
    private val adRepository: InterstitialAdRepository,
    private val producerScope: ProducerScope<Any>,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(
            "InterstitialAdRepositor",
            "onAdFailedToLoad: " + adError.message
        )
        adRepository.loadedAd = null
        // Clearing the flag lets a later load go ahead; left set, every later load would get
        // AD_ALREADY_LOADING.
        adRepository.isLoading = false
        // The result is sent before close, because a closed channel rejects sends.
        producerScope.trySend(
            ErrorResult(
                error = AdErrorCode.FAILED_TO_LOAD,
                message = null
            )
        )
        producerScope.close()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        adRepository.loadedAd = ad
        adRepository.isLoading = false
        producerScope.trySend(
            SuccessResult(Unit)
        )
        producerScope.close()
    }
}
