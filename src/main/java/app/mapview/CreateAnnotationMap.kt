package app.mapview

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

/** CreateAnnotationMap — factory lambda for AndroidView that creates the Mapbox MapView, loads the style and stores the point annotation manager in mapState. */
class CreateAnnotationMap(
    private val styleUri: String,
    private val mapState: MutableState<PointAnnotationManager?>
) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return MapView(context).apply {
            mapboxMap.loadStyle(styleUri)
            run {
                // Non-null assertion: this throws if the annotation plugin is missing. Storing the
                // manager lets the update lambda start drawing.
                mapState.value = getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!.createPointAnnotationManager()
            }
        }
    }
}
