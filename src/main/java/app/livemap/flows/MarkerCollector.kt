/*
 * Turns successful metadata results into map markers, each paired with the video at a fixed index.
 * Error and loading results add nothing.
 */
package app.livemap.flows

import app.livemap.model.MapVideo
import app.model.MapVideo as VideoMarker
import app.video2.VideoComposeUtils
import dto.VideoMetadataDto
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.LoadingState
import result.Result
import result.SuccessResult

class MarkerCollector(
    private val markers: MutableList<VideoMarker>,
    private val videos: List<MapVideo>,
    private val index: Int,
    private val label: String,
) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        when (value) {
            is ErrorResult, is LoadingState -> Unit
            is SuccessResult -> {
                // The cast assumes that success data is a VideoMetadataDto; any other type throws
                // a ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val metadata = value.data as VideoMetadataDto
                val video = videos[index]
                // Icon, point and categoryId come from videos[index], which throws if index is out
                // of range. Label only feeds the media item.
                markers.add(
                    VideoMarker(
                        icon = video.thumbnailRes,
                        point = video.location,
                        categoryId = video.videoId,
                        videoMetadata = VideoComposeUtils.toMediaItem(metadata, label),
                    ),
                )
            }
        }
    }
}
