/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package drawable.painter

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : Function0<Handler> {
    override operator fun invoke() = Handler(Looper.getMainLooper())
}
