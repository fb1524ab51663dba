package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

internal class PulsingAnimator
/**
 * Create an animator to pulse the IndicatorLayer.
 *
 * @param targetRadius the target radius of the `Circle`
 */
  (private val targetRadius: Float) : MapAnimator<Double>(Evaluators.DOUBLE) {

  /**
   * The radius of the Circle being animated will have a value in the range [0, maxAnimatorValue]
   */
  var maxAnimatorValue: Double = targetRadius * 10.0

  /**
   * The color of the Circle that is being pulsed.
   */
  var color: Int = 0xff0000ff.toInt()

  /**
   * If true, the opacity of the pulsing Circle decreases as it expands.
   * If false, the opacity stays constant.
   */
  val fadeEnabled: Boolean = true

  // Runs after MapAnimator's init, replacing its 1000 ms linear defaults with an endless 3 s
  // pulse.
  init {
    duration = 3000L
    repeatMode = ValueAnimator.RESTART
    repeatCount = ValueAnimator.INFINITE
    interpolator = PULSE_INTERPOLATOR
  }

  override fun applyValue(fraction: Float, doubleValue: Double) {
    var fadeAward = 1.0f

    if (fadeEnabled) {
      // Opacity falls linearly with radius: at half of maxAnimatorValue it is 0.5, and beyond the
      // maximum it clamps to 0.
      val factor = 1.0f - (doubleValue / maxAnimatorValue).toFloat()
      fadeAward = factor.coerceIn(0.0f, 1.0f)
    }

    // The first tenth of each pulse is drawn fully transparent.
    target?.updatePulsingCircleAttributes(color, doubleValue.toFloat(), if (fraction <= 0.1f) 0.0f else fadeAward)
  }

  fun restart() {
    // A non-positive maximum is reset to ten times targetRadius, e.g. 20.0 for a radius of 2.
    if (maxAnimatorValue <= 0.0) {
      maxAnimatorValue = targetRadius * 10.0
    }

    if (!isRunning) {
      animateTo(arrayOf(0.0, maxAnimatorValue), null)
    }

    // One listener for every restart: it is removed before it is added again.
    removeListener(pulseListener)
    addListener(pulseListener)
  }

  private val pulseListener = object : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
  }

  companion object {
    val PULSE_INTERPOLATOR: Interpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.25f, 1.0f)
  }
}
