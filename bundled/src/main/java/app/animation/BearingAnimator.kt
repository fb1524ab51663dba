/*
 * Animates the indicator bearing: while enabled, each frame sets it on the target layer and
 * reports it, and frames arriving while disabled are ignored.
 */
package app.animation

import location.BearingChangedListener

internal class BearingAnimator(
  private val indicatorBearingChangedListener: BearingChangedListener
) : MapAnimator<Double>(Evaluators.DOUBLE) {

  var enabled: Boolean = true

  override fun applyValue(fraction: Float, doubleValue: Double) {
    if (enabled) {
      target?.indicatorBearing = doubleValue
      indicatorBearingChangedListener.onBearingChanged(doubleValue)
    }
  }
}
