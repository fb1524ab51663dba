package drawable.painter

import android.graphics.drawable.Drawable

class DrawableCallback(val owner: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        // Increment the invalidations state to trigger a re-render
        owner.invalidations.value += 1

        // Update the size from the painter's own drawable
        owner.size.value = owner.drawable.size()
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, timeMillis: Long) {
        // Drawable frame times are uptime based, which is the clock postAtTime expects, so frames
        // fire at the requested time.
        PainterHandler.handler.value.postAtTime(runnable, timeMillis)
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        // Removes every pending post of this runnable, whichever drawable scheduled it.
        PainterHandler.handler.value.removeCallbacks(runnable)
    }
}
