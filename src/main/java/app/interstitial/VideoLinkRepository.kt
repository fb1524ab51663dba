package app.interstitial

import android.content.Context
import di.RepositoryHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The video links of the app: the YouTube ids that the remote configuration holds, and their metadata.
 */
class VideoLinkRepository(val context: Context) {
    /** The videos that the remote configuration holds under key: one ErrorResult or SuccessResult(list). */
    fun observe(key: String): Flow<Any?> = RepositoryHolder(this)(key)

    /** One SuccessResult(VideoMetadataDto) or ErrorResult for the video. */
    fun fetchMetadata(videoId: String): Flow<Any> = flow { fetchVideoMetadata(videoId) }
}
