// Stand-in for the Mapbox Maps SDK's annotation plugin: point annotations are kept in their manager, with the
// manager's click listeners; nothing is drawn.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin {
    /** The managers created on this map. */
    val managers = mutableListOf<PointAnnotationManager>()
}
