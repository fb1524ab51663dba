/*
 * Re-invokes MapboxView with the map arguments captured at construction whenever Compose restarts
 * the group. Only the Composer and the change bits are supplied per call.
 */
package app.mapview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mapbox.geojson.Point
import map.MapboxView

/** MapComposableWrapper — restart lambda that recomposes MapboxView with the same arguments. */
class MapComposableWrapper(
    private val modifier: Modifier,
    private val styleUri: String,
    private val point: Point,
    private val zoom: Double,
    private val pitch: Double,
    private val showIcon: Boolean,
    private val flags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val changed = updateChangedFlags(flags or 1)
        // extraFlags passes through untouched; only flags gets its lowest bit set and goes through
        // updateChangedFlags.
        MapboxView(modifier, styleUri, point, zoom, pitch, showIcon, composer, changed, extraFlags)
    }
}
