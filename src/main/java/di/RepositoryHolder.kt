package di

import app.interstitial.fetchConfigString
import app.video.MetadataCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import app.interstitial.VideoLinkRepository

/**
 * The video metadata use case: the comma-separated video ids that the remote configuration holds under a key, each
 * with its metadata; emits one ErrorResult or SuccessResult(list).
 */
class RepositoryHolder(val repository: VideoLinkRepository) {
    /**
     * Cold flow: each collection starts a new fetch for key.
     */
    operator fun invoke(key: String): Flow<Any?> = flow {
        // MetadataCollector gets the outer flow's collector, so what it emits comes out of the
        // returned flow.
        callbackFlow<Any> { fetchConfigString(key) }.collect(MetadataCollector(5, this, this@RepositoryHolder))
    }
}
