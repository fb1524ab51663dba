/*
 * Points fetchMetadata at a local HTTP server through the oembed.url property and checks how 3xx,
 * 4xx and 5xx statuses and an unreadable body map to VideoErrorType, and that a valid JSON answer
 * yields a success.
 */
package app.interstitial

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ErrorResult
import result.SuccessResult
import result.VideoErrorType

@RunWith(RobolectricTestRunner::class)
class VideoMetadataFetcherTest {
    // Answers each video id with the status it names; "ok" with a body that is no oEmbed answer, "json" with one.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/oembed") { exchange ->
            val status = exchange.requestURI.rawQuery.substringAfter("v=").substringBefore('&').removePrefix("s").toIntOrNull() ?: 200
            val body = (if ("v=json" in exchange.requestURI.rawQuery) """{"title": "T", "author_name": "A", "thumbnail_url": "u"}""" else "not json").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        // Port 0 lets the system pick a free port, read back here to build the URL that the
        // repository reads from this property.
        System.setProperty("oembed.url", "http://localhost:${address.port}/oembed")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("oembed.url")
    }

    private val repository = VideoLinkRepository(ApplicationProvider.getApplicationContext<Context>())

    /**
     * single() demands that the flow completes after exactly one result.
     */
    private fun fetch(id: String) = runBlocking { repository.fetchMetadata(id).single() as ErrorResult }

    @Test
    fun eachFailureIsReportedByItsKind() {
        // The error carries the HTTP reason phrase as its message.
        assertEquals(ErrorResult(VideoErrorType.REDIRECT_ERROR, "Multiple Choices"), fetch("s300"))
        assertEquals(ErrorResult(VideoErrorType.CLIENT_REQUEST_ERROR, "Not Found"), fetch("s404"))
        assertEquals(ErrorResult(VideoErrorType.SERVER_ERROR, "Service Unavailable"), fetch("s503"))
        // A 200 whose body is not JSON maps to UNKNOWN.
        assertEquals(VideoErrorType.UNKNOWN, fetch("ok").error)
        // A collector that stops at the first value (first()) gets the metadata.
        assertTrue(runBlocking { repository.fetchMetadata("json").first() } is SuccessResult)
    }
}
