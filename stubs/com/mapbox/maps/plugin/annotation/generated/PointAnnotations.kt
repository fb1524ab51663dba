// Stand-in for the Mapbox Maps SDK's point annotations (see MapView.kt).
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager().also { managers += it }

class PointAnnotationManager {
    val annotations = mutableListOf<PointAnnotation>()
    /**
     * Listeners are only kept in this list and never called here, unlike Mapbox, which calls them
     * when a user taps an annotation.
     */
    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()
    private var nextId = 0L

    fun create(options: PointAnnotationOptions): PointAnnotation =
        PointAnnotation(nextId++, options.point!!, options.iconImageBitmap).also { annotations += it }

    fun deleteAll() = annotations.clear()
}

class PointAnnotation(val id: Long, val point: Point, val iconImageBitmap: Bitmap?)

class PointAnnotationOptions {
    var point: Point? = null
    var iconImageBitmap: Bitmap? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}
