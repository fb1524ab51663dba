package app.interstitial

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The video links of the app: the YouTube ids that the remote configuration holds, and their metadata.
 */
class MapDataRepository(val context: Context) {
    /** One SuccessResult(VideoMetadataDto) or ErrorResult for the video. */
    fun fetchMetadata(videoId: String): Flow<Any> = flow { fetchVideoMetadata(videoId) }
}
