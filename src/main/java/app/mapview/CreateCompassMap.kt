package app.mapview

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** CreateCompassMap — factory lambda for AndroidView that creates the Mapbox MapView, loads the style, moves the compass and stores the point annotation manager in mapState. */
class CreateCompassMap(
    private val styleUri: String,
    private val mapState: MutableState<PointAnnotationManager?>
) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return MapView(context).apply {
            mapboxMap.loadStyle(styleUri)
            run {
                // Non-null assertion: creation throws if the compass plugin is not installed on
                // the view.
                val compassPlugin = getPlugin<CompassPlugin>("MAPBOX_COMPASS_PLUGIN_ID")!!
                // Place the compass vertically centered at the end edge (END | CENTER_VERTICAL)
                val settings = compassPlugin.settings
                // The settings are rebuilt and reapplied only when the gravity differs, which
                // avoids a needless settings update.
                if (settings.position != 8388629) {
                    val builder = settings.toBuilder()
                    builder.position = 8388629
                    compassPlugin.settings = builder.build()
                    compassPlugin.applySettings()
                }
                // Publishing the manager triggers the update lambda to draw markers. Until then
                // mapState stays null and the updates do nothing.
                mapState.value = getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!.createPointAnnotationManager()
            }
        }
    }
}
