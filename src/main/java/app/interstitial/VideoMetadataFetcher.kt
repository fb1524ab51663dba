package app.interstitial

import android.util.Log
import dto.VideoMetadataDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.Result
import result.SuccessResult
import result.VideoErrorType

// One client, with its connection pool and threads, serves every call.
private val client = HttpClient(OkHttp, defaultHttpClientConfig)

/**
 * Emits exactly one result: metadata on success, or an ErrorResult tagged by failure kind.
 */
internal suspend fun FlowCollector<Result>.fetchVideoMetadata(videoId: String) {
    Log.d("VideoLinkRepositoryImpl", "fetchVideoMetadata: $videoId")

    // The emit comes after the try, so a failure of the collector reaches it unchanged.
    val result = try {

        val youtubeOEmbedApiUrl = buildString {
            // The videoId goes in as given, with no encoding, so an id containing & or # would
            // change the query.
            // The endpoint is YouTube's unless the setting oembed.url names another (a local replacement).
            append(System.getProperty("oembed.url", "https://www.youtube.com/oembed"))
            append("?url=youtube.com/watch?v=")
            append(videoId)
            append("&format=json")
        }
        val response = client.get(youtubeOEmbedApiUrl)

        // Parsing failures reach the generic Exception branch as UNKNOWN.
        val videoMetadata: VideoMetadataDto = response.call.body<VideoMetadataDto>()
        SuccessResult(videoMetadata)

    } catch (e: RedirectResponseException) {
        Log.d("VideoLinkRepositoryImpl", "fetchVideoMetadata: RedirectResponse ${e.response}")
        // The HTTP status description becomes the error detail, for example "Not Found" for 404.
        ErrorResult(VideoErrorType.REDIRECT_ERROR, e.response.status.description)

    } catch (e: ClientRequestException) {
        Log.d("VideoLinkRepositoryImpl", "fetchVideoMetadata: ClientRequestException ${e.response}")
        ErrorResult(VideoErrorType.CLIENT_REQUEST_ERROR, e.response.status.description)

    } catch (e: ServerResponseException) {
        Log.d("VideoLinkRepositoryImpl", "fetchVideoMetadata: ServerResponseException ${e.response}")
        ErrorResult(VideoErrorType.SERVER_ERROR, e.response.status.description)

    } catch (e: Exception) {
        Log.d("VideoLinkRepositoryImpl", "fetchVideoMetadata: Exception ${e.message}")
        ErrorResult(VideoErrorType.UNKNOWN, e.message)
    }
    emit(result)
}
