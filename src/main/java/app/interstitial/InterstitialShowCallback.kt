/*
 * Reports how showing an interstitial ended. Dismissal sends success and failure sends
 * FAILED_TO_SHOW; each then closes the scope. Once the ad is shown, it is cleared from the
 * repository.
 */
package app.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.channels.ProducerScope
import result.ErrorResult
import result.ShowErrorCode
import result.SuccessResult

internal class InterstitialShowCallback(
    private val adRepository: InterstitialAdRepository,
    private val producerScope: ProducerScope<Any>,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        producerScope.trySend(
            SuccessResult(Unit)
        )
        producerScope.close()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        producerScope.trySend(
            ErrorResult(
                error = ShowErrorCode.FAILED_TO_SHOW,
                message = null
            )
        )
        producerScope.close()
    }

    /**
     * The scope is left open here; the flow waits for dismissal or failure. After the clear, a
     * later show gets AD_NOT_AVAILABLE until a new load.
     */
    override fun onAdShowedFullScreenContent() {
        adRepository.loadedAd = null
    }
}
