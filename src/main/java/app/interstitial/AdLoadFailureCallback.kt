package app.interstitial

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.channels.ProducerScope
import result.AdErrorCode
import result.ErrorResult

/**
 * Sends one failure result carrying the failure message and closes the channel.
 */
internal class AdLoadFailureCallback(
    private val adRepository: NativeAdRepository,
    private val producerScope: ProducerScope<Any>,
) : AdListener() {

    /**
     * The cast lets a null message through as null.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Send an error result with a high-level error code and the detailed message from the failure
        producerScope.trySend(
            element = ErrorResult(
                error = AdErrorCode.FAILED_TO_LOAD,
                message = adError.message
            )
        )

        // Close the producer scope to complete the flow/callback sequence
        producerScope.close()
    }
}
