package app.mapview

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView

/** CreateCompassMap — factory lambda for AndroidView that creates the Mapbox MapView, loads the style, moves the compass and stores the point annotation manager in mapState. */
class CreateCompassMap(
    private val styleUri: String,
    private val mapState: MutableState<Q5.c_2?>
) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return MapView(context).apply {
            mapboxMap.loadStyle(styleUri)
            run {
                // Non-null assertion: creation throws if the compass plugin is not installed on
                // the view.
                val compassPlugin = getPlugin<T5.e_2>("MAPBOX_COMPASS_PLUGIN_ID")!!
                // Place the compass vertically centered at the end edge (END | CENTER_VERTICAL)
                val settings = compassPlugin.w
                // The settings are rebuilt and reapplied only when the gravity differs, which
                // avoids a needless settings update.
                if (settings.q != 8388629) {
                    val builder = settings.a()
                    builder.b = 8388629
                    compassPlugin.w = builder.a()
                    compassPlugin.c()
                }
                // Publishing the manager triggers the update lambda to draw markers. Until then
                // mapState stays null and the updates do nothing.
                mapState.value = X6.b_2.C(getPlugin<P5.h_2>("MAPBOX_ANNOTATION_PLUGIN_ID")!!)
            }
        }
    }
}
