// Stand-in for the Mapbox Maps SDK's compass plugin: it keeps its settings (see MapView.kt); nothing is drawn.
package com.mapbox.maps.plugin.compass

class CompassPlugin {
    var settings = CompassSettings(0)

    fun applySettings() = Unit
}

class CompassSettings(val position: Int) {
    fun toBuilder() = Builder(position)

    class Builder(var position: Int) {
        fun build() = CompassSettings(position)
    }
}
