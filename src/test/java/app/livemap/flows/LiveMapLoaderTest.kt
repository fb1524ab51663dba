/*
 * Loads the live map's markers from a remote configuration file and a local oEmbed server, then
 * checks which videos become markers. Both are written to a temporary directory. The system
 * property "remote.config" points the app at the configuration. After the test the property is
 * cleared and the server stopped.
 */
package app.livemap.flows

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.interstitial.LocationRepository
import app.interstitial.VideoLinkRepository
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveMapLoaderTest {
    private val dir = Files.createTempDirectory("map").toFile()
    private val server = OEmbedServer.serve(
        File(dir, "oembed.json").apply {
            // The metadata is keyed by video id and has no entry for "gone".
            writeText("""{"v1": {"title": "One", "author_name": "A"}, "v4": {"title": "Four", "author_name": "B"}, "v5": {"title": "Five", "author_name": "C"}}""")
        }
    )

    @After
    fun stop() {
        server.stop()
        // The property is process-wide, so leaving it set would feed this file to later tests.
        System.clearProperty("remote.config")
    }

    @Test
    fun eachVideoKeepsItsPlaceAndThoseWithoutIdOrMetadataAreLeftOut() {
        val config = File(dir, "remote.properties").apply {
            // MAP_VIDEO_2 has an empty id and MAP_VIDEO_3 has no metadata, so only 1, 4 and 5
            // should appear, in that order. MAP_VIDEO_4 keeps its own place, [30.3609, 59.9311],
            // although two keys before it drop out.
            writeText("MAP_VIDEO_1=v1\nMAP_VIDEO_2=\nMAP_VIDEO_3=gone\nMAP_VIDEO_4=v4\nMAP_VIDEO_5=v5")
        }
        System.setProperty("remote.config", config.path)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = LiveMapScreenViewModel(LocationRepository(context), VideoLinkRepository(context))
        // loadMapMarkers suspends, so runBlocking waits for the whole load before videos is read.
        runBlocking { viewModel.loadMapMarkers() }
        assertEquals(
            listOf(
                Triple("MAP_VIDEO_1", "One", listOf(2.2945, 48.8583)),
                Triple("MAP_VIDEO_4", "Four", listOf(30.3609, 59.9311)),
                Triple("MAP_VIDEO_5", "Five", listOf(-114.0758, 51.0375)),
            ),
            viewModel.videos.value.map { Triple(it.categoryId, it.videoMetadata.title, it.point.coordinates()) }
        )
    }
}
