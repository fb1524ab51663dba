package app.interstitial

import adcore.ContentCallback
import com.google.android.gms.internal.ads.mc
import kotlinx.coroutines.channels.ProducerScope
import result.ErrorResult
import result.ShowErrorCode
import result.SuccessResult

/**
 * Closing or a show failure sends one result and ends the producer; being shown only clears the
 * ad.
 */
internal class InterstitialShowCallback(
    private val adRepository: InterstitialAdRepository,
    private val producerScope: ProducerScope<Any>,
) : ContentCallback() {

    override fun onClosed() {
        producerScope.trySend(
            SuccessResult(Unit)
        )
        producerScope.close()
    }

    override fun onShowFailed(error: mc) {
        producerScope.trySend(
            ErrorResult(
                code = ShowErrorCode.FAILED_TO_SHOW,
                message = null
            )
        )
        producerScope.close()
    }

    /**
     * Clearing here makes the ad one-shot, so a later show reports AD_NOT_AVAILABLE until a new
     * load.
     */
    override fun onShown() {
        adRepository.loadedAd = null
    }
}
