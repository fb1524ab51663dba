// Stand-in for the Mapbox Maps SDK (a map renderer, not served by the registries here): the map view, holding the
// state the app sets (style, camera, annotations, listeners) so a run can read it back. It draws nothing.
package com.mapbox.maps

import android.content.Context
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin

class MapView(context: Context) : FrameLayout(context) {
    val mapboxMap = MapboxMap()
    private val plugins = mapOf<String, Any>(
        "MAPBOX_ANNOTATION_PLUGIN_ID" to AnnotationPlugin(),
        "MAPBOX_COMPASS_PLUGIN_ID" to CompassPlugin(),
    )

    @Suppress("UNCHECKED_CAST")
    fun <T> getPlugin(id: String): T? = plugins[id] as T?
}

class MapboxMap {
    private var style: Style? = null

    /** Where the camera was last set or flown to. */
    var cameraState: CameraOptions? = null

    fun getStyle(): Style? = style

    fun loadStyle(styleUri: String) {
        // Set at once; the SDK loads styles asynchronously.
        style = Style(styleUri)
    }
}

class Style(val styleURI: String)

class CameraOptions private constructor(val center: com.mapbox.geojson.Point?, val zoom: Double?, val pitch: Double?) {
    class Builder {
        private var center: com.mapbox.geojson.Point? = null
        private var zoom: Double? = null
        private var pitch: Double? = null

        fun center(point: com.mapbox.geojson.Point?) = apply { center = point }
        fun zoom(value: Double?) = apply { zoom = value }
        fun pitch(value: Double?) = apply { pitch = value }
        fun build() = CameraOptions(center, zoom, pitch)
    }
}
