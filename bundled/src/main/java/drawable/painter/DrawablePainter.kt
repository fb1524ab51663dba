package drawable.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable], and supports being remembered.
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    // A state object which is incremented every time the drawable invalidates
    val invalidations = mutableStateOf(0, neverEqualPolicy())

    // A state object which is updated whenever the drawable invalidates
    val size = mutableStateOf(drawable.size(), neverEqualPolicy())

    // The callback object, created on first use
    private val callback: Drawable.Callback by lazy {
        // One lazy instance, so the same callback is attached each time the painter is remembered.
        DrawableCallback(this)
    }

    init {
        // Apply the intrinsic bounds when known; onDraw updates them to the drawing size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Drawables without an intrinsic size report -1, and their bounds are left for onDraw
            // to set.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Convert the 0 .. 1 alpha range to 0 .. 255
        drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
        // Returning true tells Compose the drawable applied the alpha itself, so no extra layer is
        // needed.
        return true
    }

    override fun onRemembered() {
        // Attach the callback and make the drawable visible
        drawable.callback = callback
        // restart = true makes animations start again from their first frame.
        drawable.setVisible(true, true)

        // Start animated drawables
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * An abandoned painter was never remembered, so running the forget cleanup stops and detaches
     * a drawable that was never started.
     */
    override fun onAbandoned() = onForgotten()

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun onForgotten() {
        // Stop animated drawables
        if (drawable is Animatable) drawable.stop()

        // Hide the drawable and detach the callback
        drawable.setVisible(false, false)
        // Without a callback, later invalidations no longer reach this painter or its state.
        drawable.callback = null
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
        return true
    }

    /**
     * Backed by state updated on every invalidation, so readers see size changes.
     */
    override val intrinsicSize: Size get() = size.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas

        // Reading the value from invalidations makes this code executed again
        // whenever invalidations changes.
        invalidations.value

        // Update drawable bounds based on the current drawing size
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt()
        )

        try {
            // Save and restore in a finally block, so canvas changes made by the drawable never
            // leak into later drawing, even if draw throws.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
