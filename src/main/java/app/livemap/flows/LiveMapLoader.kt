/*
 * Builds the live map's markers from a fixed list of five videos. Each video id is passed through
 * fetchVideoId, each non-empty result goes through fetchVideoMetadata, and MarkerCollector turns
 * successful results into markers. The steps run one after another, because each collect suspends
 * until its flow ends, and only the finished list is assigned to mutableMapMode.
 */
package app.livemap.flows

import app.livemap.model.MapVideo
import app.interstitial.fetchVideoId
import app.interstitial.fetchVideoMetadata
import app.model.MapVideo as VideoMarker
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import result.Result

suspend fun LiveMapScreenViewModel.loadMapMarkers() {
    val markers = mutableListOf<VideoMarker>()
    val mapVideos = listOf(
        MapVideo(
            thumbnailRes = R.drawable.eiffel_tower,
            location = Point.fromLngLat(2.2945, 48.8583),
            videoId = "MAP_VIDEO_1",
        ),
        MapVideo(
            thumbnailRes = R.drawable.niagara_falls,
            location = Point.fromLngLat(123.8728, 49.3569),
            videoId = "MAP_VIDEO_2",
        ),
        MapVideo(
            thumbnailRes = R.drawable.grand_canyon,
            location = Point.fromLngLat(-118.467575, 33.9771),
            videoId = "MAP_VIDEO_3",
        ),
        MapVideo(
            thumbnailRes = R.drawable.hermitage_museum,
            location = Point.fromLngLat(30.3609, 59.9311),
            videoId = "MAP_VIDEO_4",
        ),
        MapVideo(
            thumbnailRes = R.drawable.banff_national_park,
            location = Point.fromLngLat(-114.0758, 51.0375),
            videoId = "MAP_VIDEO_5",
        ),
    )
    // ActionCollector fills this list. MarkerCollector later uses each position in it as an index
    // into mapVideos, so ids must keep the same order as mapVideos.
    val ids = mutableListOf<String>()
    mapVideos.forEach { video ->
        callbackFlow {
            fetchVideoId(video.videoId)
        }.collect(ActionCollector(4, ids))
    }
    // Empty ids are skipped, so their videos get no marker.
    ids.forEachIndexed { index, videoId ->
        if (videoId.isNotEmpty()) {
            flow<Result> {
                fetchVideoMetadata(videoId)
            }.collect(MarkerCollector(markers, mapVideos, index, videoId))
        }
    }
    mutableMapMode.value = markers
}
