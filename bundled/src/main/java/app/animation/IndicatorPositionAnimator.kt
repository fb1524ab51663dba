/*
 * Animates the indicator's Point position, moving the target layer each frame and broadcasting the
 * position every frame, even when no target is set.
 */
package app.animation

import com.mapbox.geojson.Point

import location.LocationBroadcaster

internal class IndicatorPositionAnimator(
  private val indicatorPositionChangedListener: LocationBroadcaster
) : MapAnimator<Point>(Evaluators.POINT) {

  override fun applyValue(fraction: Float, value: Point) {
    target?.updateLocation(value)
    indicatorPositionChangedListener.onIndicatorPositionChanged(value)
  }
}
