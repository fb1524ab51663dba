// Stand-in for YouTube's oEmbed endpoint (no outside server can be reached here): a local HTTP server that answers
// GET /oembed?url=youtube.com/watch?v=ID&format=json with the entry for ID in a local JSON data file,
// {"ID": {"title": ..., "author_name": ...}, ...}, read at each request, and a thumbnail_url of its own, where it
// serves the video's thumbnail (a plain image, its colour taken from the id); an id the file lacks is 404 Not Found.
// serve() starts one on this machine and points the app's setting "oembed.url" at it.
package oembed

import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class OEmbedServer(private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://localhost:${server.address.port}/oembed"

    init {
        server.createContext("/oembed") { exchange ->
            val id = exchange.requestURI.rawQuery.orEmpty().substringAfter("v=", "").substringBefore('&')
            val entry = ((Json.parseToJsonElement(dataFile.readText()) as JsonObject)[id] as JsonObject?)?.let {
                // thumbnail_url points at this server, not at YouTube's image host.
                JsonObject(it + ("thumbnail_url" to JsonPrimitive(url.replace("/oembed", "/thumbnail/$id.png"))))
            }
            val body = (entry?.toString() ?: "Not Found").toByteArray()
            exchange.responseHeaders.add("Content-Type", if (entry != null) "application/json" else "text/plain")
            exchange.sendResponseHeaders(if (entry != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    init {
        server.createContext("/thumbnail/") { exchange ->
            val image = BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB)
            val graphics = image.createGraphics()
            graphics.color = Color(exchange.requestURI.path.hashCode() or 0x404040)
            graphics.fillRect(0, 0, 120, 90)
            val body = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /** Stops the server and unsets "oembed.url", which serve() set. */
    fun stop() {
        server.stop(0)
        System.clearProperty("oembed.url")
    }

    companion object {
        /** Starts a server for the data file and sets "oembed.url" to it. */
        fun serve(dataFile: File): OEmbedServer {
            val server = OEmbedServer(dataFile)
            server.server.start()
            System.setProperty("oembed.url", server.url)
            return server
        }
    }
}
