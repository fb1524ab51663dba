package app.interstitial

import adcore.AdEventListener
import adcore.AdLoadFailure
import kotlinx.coroutines.channels.ProducerScope
import result.AdErrorCode
import result.ErrorResult

/**
 * Sends one failure result carrying the failure message and closes the channel.
 */
internal class AdLoadFailureCallback(
    private val adRepository: AppContextHolder,
    private val producerScope: ProducerScope<Any>,
) : AdEventListener() {

    /**
     * The cast lets a null message through as null.
     */
    override fun onFailedToLoad(adError: AdLoadFailure) {
        // Send an error result with a high-level error code and the detailed message from the failure
        producerScope.trySend(
            element = ErrorResult(
                code = AdErrorCode.FAILED_TO_LOAD,
                message = adError.message as String?
            )
        )

        // Close the producer scope to complete the flow/callback sequence
        producerScope.close()
    }
}
