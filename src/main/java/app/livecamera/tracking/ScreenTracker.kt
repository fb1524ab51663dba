package app.livecamera.tracking

import android.content.Context
import android.util.Log

/** Records which screen the user opened. */
object ScreenTracker {
    /**
     * Writes one debug log line prefixed with the package name; nothing is stored.
     */
    fun logScreen(context: Context, screenName: String) {
        Log.d("ScreenTracker", "${context.packageName}: $screenName")
    }
}
