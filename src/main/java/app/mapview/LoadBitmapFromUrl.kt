package app.mapview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** LoadBitmapFromUrl — coroutine that fetches a bitmap from a URL and delivers it to onLoaded on the main dispatcher (null on error). */
class LoadBitmapFromUrl(
    private val url: String,
    private val onLoaded: (Bitmap?) -> Unit
) {
    suspend fun load() {
        try {
            // Blocking network I/O, so the caller must run this off the main thread. decodeStream
            // yields null for undecodable data, which is passed on as is.
            val bitmap = URL(url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            withContext(Dispatchers.Main) { onLoaded(bitmap) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, from the URL, the connection or decoding, is reported as null, so
            // onLoaded always runs exactly once.
            withContext(Dispatchers.Main) { onLoaded(null) }
        }
    }
}
