/*
 * Treats tag 21 as a double back press to exit: invoker stores the last press time, args is the
 * activity.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState

import kotlin.jvm.internal.Lambda

class TaggedCallback(
    @JvmField val tag: Int,
    @JvmField val args: Any?,
    @JvmField val invoker: Any?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val args = this.args
        val invoker = this.invoker

        if (tag <= 28) when (tag) {
            21 -> {
                // Example: a press at 1000 ms then one at 2500 ms gives 1500, under 2000, so
                // finishAffinity runs.
                val now = System.currentTimeMillis()
                val lastBackPress = invoker as MutableLongState
                // a second back press within two seconds leaves the app
                if (now - lastBackPress.longValue < 2000) {
                    (args as Activity).finishAffinity()
                    return Unit
                }
                // A slower press only restarts the two-second window and shows the hint.
                lastBackPress.longValue = now
                Toast.makeText(args as Context, "Press again to exit", Toast.LENGTH_SHORT).show()
                return Unit
            }
        }
        return Unit
    }
}
