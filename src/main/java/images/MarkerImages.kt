package images

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.mapview.LoadBitmapFromUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loading a live map marker's thumbnail. */
object MarkerImages {
    /**
     * Loads the image at url off the main thread and hands the bitmap on, once it has one. The load runs in the
     * screen's lifecycle, so it goes on when the caller leaves composition (the live map's loop does, after its
     * first marker).
     */
    @Composable
    fun MarkerImageLoader(url: String, label: String, onLoaded: (Bitmap) -> Unit) {
        // lifecycleScope rather than a composition scope, so leaving composition does not cancel
        // the load; destroying the lifecycle does.
        val scope = LocalLifecycleOwner.current.lifecycleScope
        // Keyed on url: one launch per url, and a new url does not cancel the earlier load.
        remember(url) {
            // A null bitmap never reaches onLoaded.
            scope.launch(Dispatchers.IO) { LoadBitmapFromUrl(url) { bitmap -> if (bitmap != null) onLoaded(bitmap) }.load() }
        }
    }
}
