/*
 * Runs RepositoryHolder over a real VideoLinkRepository against a local oEmbed server and checks
 * what it emits for a key. The "remote.config" system property points the repository at a
 * properties file. load writes that file on each call, and stop clears the property and stops the
 * server.
 */
package di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.interstitial.VideoLinkRepository
import app.model.VideoMetadata
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import oembed.OEmbedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ErrorResult
import result.RemoteConfigError
import result.SuccessResult

@RunWith(RobolectricTestRunner::class)
class RepositoryHolderTest {
    private lateinit var server: OEmbedServer
    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary directory.
     */
    private val dir = Files.createTempDirectory("videos").toFile()

    @Before
    fun serveMetadata() {
        val data = File(dir, "oembed.json")
        data.writeText(
            """{"a1": {"title": "One", "author_name": "Cams"}, "a2": {"title": "Two", "author_name": "Other Cams"}}"""
        )
        server = OEmbedServer.serve(data)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("remote.config")
    }

    /** What the use case emits for key, with this remote configuration (null: none, so the fetch fails). */
    private fun load(config: String?, key: String): Any? {
        if (config == null) {
            System.clearProperty("remote.config")
        } else {
            System.setProperty("remote.config", File(dir, "remote.properties").apply { writeText(config) }.path)
        }
        val repository = VideoLinkRepository(ApplicationProvider.getApplicationContext<Context>())
        // single() takes the one emission and throws if the flow emits none or more than one.
        return runBlocking { RepositoryHolder(repository)(key).single() }
    }

    @Test
    fun theIdsOfAKeyComeInOrderWithTheirMetadataAndAFailingOneIsLeftOut() {
        // Spaces around ids are ignored and the order a2, a1 is kept, while gone, which the server
        // does not describe, is dropped.
        val result = load("CITIES= a2 ,gone, a1", "CITIES") as SuccessResult
        assertEquals(
            listOf(
                VideoMetadata("a2", "Two", "Other Cams", server.url.replace("/oembed", "/thumbnail/a2.png")),
                VideoMetadata("a1", "One", "Cams", server.url.replace("/oembed", "/thumbnail/a1.png")),
            ),
            result.data
        )
    }

    @Test
    fun aKeyWithoutIdsAndAFailedFetchAreErrors() {
        // A fetched configuration lacking the key gives NO_STRING_FOUND, and no configuration at
        // all gives FETCHING_FAILED.
        assertEquals(RemoteConfigError.NO_STRING_FOUND, (load("OTHER=a1", "CITIES") as ErrorResult).error)
        assertEquals(RemoteConfigError.FETCHING_FAILED, (load(null, "CITIES") as ErrorResult).error)
    }
}
