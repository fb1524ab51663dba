/*
 * Drives the indicator's accuracy radius each frame, applying it with the set colors and notifying
 * the listener only while active; otherwise it sets the radius to zero.
 */
package app.animation

import location.AccuracyRadiusListener

internal class AccuracyRadiusAnimator(
  private val accuracyRadiusChangedListener: AccuracyRadiusListener
) : MapAnimator<Double>(Evaluators.DOUBLE) {

  var fillColor: Int = 0xff0000ff.toInt()
  var strokeColor: Int = 0xff0000ff.toInt()

  override fun applyValue(fraction: Float, doubleValue: Double) {
    if (active) {
      val floatValue = doubleValue.toFloat()
      val minimum = 0.0f
      // A negative value becomes 0 on the layer, but the listener still gets the raw double.
      val animatedValue = floatValue.coerceAtLeast(minimum)

      target?.indicatorAccuracyRadius = animatedValue
      target?.setAccuracyRadiusColor(fillColor, strokeColor)
      accuracyRadiusChangedListener.onAccuracyRadiusChanged(doubleValue)
    } else {
      target?.indicatorAccuracyRadius = 0.0f
    }
  }
}
