package app.interstitial

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope
import result.ErrorResult
import result.RemoteConfigError

/**
 * A failed remote configuration fetch: sends FETCHING_FAILED, then closes the producer (either mode).
 */
internal class ProducerFailureListener(
    private val producerScope: ProducerScope<Any>,
    private val mode: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // trySend does not suspend; if the channel is closed or full, the error is dropped and
        // close still runs.
        producerScope.trySend(ErrorResult(RemoteConfigError.FETCHING_FAILED, exception.message))
        producerScope.close()
    }
}
