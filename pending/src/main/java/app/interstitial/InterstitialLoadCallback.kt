package app.interstitial

import adcore.AdLoadFailure
import adformat.FullScreenAd
import adload.LoadResultCallback
import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import result.AdErrorCode
import result.ErrorResult
import result.SuccessResult

/**
 * Reports exactly one result per load and then closes the channel, ending the waiting producer.
 */
internal class InterstitialLoadCallback(
    private val adRepository: InterstitialAdRepository,
    private val producerScope: ProducerScope<Any>,
) : LoadResultCallback<FullScreenAd>() {

    override fun onLoadFailed(adError: AdLoadFailure) {
        Log.d(
            "InterstitialAdRepositor",
            "onAdFailedToLoad: " + adError.description
        )
        // Both fields are reset before sending so a collector reacting to the result sees a
        // consistent repository.
        adRepository.loadedAd = null
        adRepository.isLoading = false
        producerScope.trySend(
            ErrorResult(
                code = AdErrorCode.FAILED_TO_LOAD,
                message = null
            )
        )
        producerScope.close()
    }

    override fun onLoaded(ad: FullScreenAd) {
        // The ad is stored before the success is sent, so a show started on receipt finds it.
        adRepository.loadedAd = ad
        adRepository.isLoading = false
        producerScope.trySend(
            SuccessResult(Unit)
        )
        producerScope.close()
    }
}
