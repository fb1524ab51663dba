/*
 * Base ValueAnimator for indicator animations. Its update listener casts each frame's value to T,
 * passes it to the subclass's applyValue, then runs the optional updateAction. animateTo cancels
 * any running work, then starts either this animator or a template clone that the caller
 * customizes, posting the start to the animator thread.
 */
package app.animation

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import com.mapbox.maps.threading.AnimationThreadController

import location.IndicatorLayer

abstract class MapAnimator<T>(evaluator: TypeEvaluator<T>) : ValueAnimator() {

  companion object {
    val LINEAR_INTERPOLATOR = LinearInterpolator()
  }

  var updateAction: (ValueAnimator.() -> Unit)? = null

  var target: IndicatorLayer? = null
  val templateAnimator: ValueAnimator
  var active = false

  init {
    // Passes one empty array as the only value until real targets are set
    setObjectValues(arrayOf<Any>())
    super.setEvaluator(evaluator)
    super.addUpdateListener { animation ->
      @Suppress("UNCHECKED_CAST")
      val value = animation.animatedValue as T
      applyValue(animation.animatedFraction, value)
      updateAction?.invoke(animation)
    }
    duration = 1000L
    setInterpolator(LINEAR_INTERPOLATOR)
    // The clone is taken after setup, so the template keeps the evaluator, listeners, duration and
    // interpolator. The same template is reused each time, so settings a caller applies carry over
    // to later animateTo calls.
    templateAnimator = clone()
  }

  abstract fun applyValue(fraction: Float, value: T)

  fun animateTo(targets: Array<T>, anim: (ValueAnimator.() -> Unit)?) {
    cancelAnimations()
    if (anim == null) {
      setObjectValues(*targets)
      AnimationThreadController.postOnAnimatorThread { start() }
    } else {
      val animator = templateAnimator
      anim.invoke(animator)
      animator.setObjectValues(*targets)
      AnimationThreadController.postOnAnimatorThread { templateAnimator.start() }
    }
  }

  fun cancelAnimations() {
    AnimationThreadController.postOnAnimatorThread {
      // Runs on the animator thread and stops both this animator and the template, whichever of
      // them is running.
      if (isRunning) cancel()
      if (templateAnimator.isRunning) templateAnimator.cancel()
    }
  }

  final override fun setObjectValues(vararg values: Any?) {
    super.setObjectValues(*values)
  }

  final override fun clone(): ValueAnimator {
    return super.clone()
  }
}
