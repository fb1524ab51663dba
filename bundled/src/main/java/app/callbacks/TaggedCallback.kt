/*
 * Packs many unrelated zero-argument actions into one callable. tag picks the branch, and the
 * captured values args and invoker are cast to the types that branch needs. Tags up to 12 go
 * through the first when and 13 to 18 through the second. Any tag without a branch of its own
 * reaches the closing line, which applies the q function of an o6.a_2 to a c7.c_2. Branches link
 * only through tag 10, which posts one tag-11 instance per camera animator to the animator thread.
 * Most branches return Unit; some return a File, a DrawerState, true or a computed value.
 */
package app.callbacks

import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import C.Y_2

import F.M_2
import F.a0_2

import J.P_2
import J.T_2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import N.i0_2

import android.animation.ValueAnimator
import android.content.Context
import android.location.Address
import android.widget.Toast

import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.module.MapTelemetry
import com.mapbox.maps.threading.AnimationThreadController

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.system.exitProcess

class TaggedCallback(
    @JvmField val tag: Int,
    @JvmField val args: Any?,
    @JvmField val invoker: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds tag 12, so invoking calls d on the processor with the entry.
     */
    constructor(processor: R1.o_2, token: NavBackStackEntry, flag: Boolean) : this(12, processor, token)

    /**
     * Builds tag 7: invoking creates a DrawerState that starts at DrawerValue.Closed, with
     * onValueChange as its second argument.
     */
    constructor(onValueChange: Function1<*, *>) : this(7, DrawerValue.Closed, onValueChange)

    override fun invoke(): Any? {
        val args = this.args
        val invoker = this.invoker

        // The range test keeps tags above 12 out of this when, so they fall through to the next
        // block.
        if (tag <= 12) when (tag) {
            0 -> {
                val value = (args as State).value as k_2
                val viewModel = invoker as F_2
                return l_2(viewModel, value, Y_2(viewModel.b.f.value as b7.g_2, value))
            }
            1 -> {
                val bounds = args as f0.d_2?
                if (bounds != null) return bounds
                val coordinates = invoker as w0.t_2
                return if (coordinates.J()) y7.d_2.e(0L, A2.g_2.G(coordinates.T())) else null
            }
            2 -> {
                val context = args as Context
                val name = (invoker as D1.b_2).a
                // The application context's files directory is used, so the path does not depend
                // on which context is passed; a name of settings gives
                // filesDir/datastore/settings.preferences_pb.
                return File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }
            3 -> {
                val value = args as TextFieldValue
                val state = invoker as MutableState

                // An incoming value whose b matches under H0.H_2.a and whose c equals the current
                // one is ignored, so the state is written only when it really changes.
                if (H0.H_2.a(value.b, (state.value as TextFieldValue).b) && value.c == (state.value as TextFieldValue).c) return Unit
                state.value = value
                return Unit
            }
            4 -> {
                val onImeAction = (args as a0_2).u
                val imeAction = (invoker as N0.n_2).e
                onImeAction.invoke(N0.m_2(imeAction))
                // Always reports true once the callback has run.
                return true
            }
            5 -> {
                val rotateState = ((invoker as MutableState).value as T0.j).a
                val manager = args as P_2
                val position = manager.i()
                // fallback offset when no handle position can be computed
                var offset = 9205357640488583168L

                if (position != null) {
                    val text = manager.d?.a?.e as H0.f_2?
                    if (text != null && text.e.length != 0) {
                        val handle = manager.p.value as M_2?
                        val handleIndex = if (handle == null) -1 else T_2.`$SwitchMap$F$M_2`[handle.ordinal]
                        if (handleIndex != -1) {
                            // The handle's mapped index picks half of l().b: 1 or 2 take the high
                            // 32 bits, 3 takes the low 32 bits, and anything else throws. For b =
                            // (5 shl 32) or 9 that gives 5 or 9.
                            val transformedOffset = (if (handleIndex != 1 && handleIndex != 2) {
                                if (handleIndex != 3) throw D0.e_2()
                                manager.l().b and 4294967295L
                            } else {
                                manager.l().b shr 32
                            }).toInt()

                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.e as H0.f_2?
                                if (currentText != null) {
                                    val touchPoint = J7.d_2.o(manager.b.b(transformedOffset), 0, currentText.e.length)
                                    val x = f0.c_2.d(layoutResult.d(position.a))
                                    val textLayout = layoutResult.a
                                    val line = textLayout.e(touchPoint)
                                    val lineLeft = textLayout.f(line)
                                    val lineRight = textLayout.g(line)
                                    val centerPoint = J7.d_2.n(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))

                                    // only when the position stays within half the width from the line bounds
                                    if (T0.j.a(rotateState, 0L) || !(Math.abs(x - centerPoint) > (rotateState shr 32).toInt() / 2)) {
                                        val paragraph = textLayout.b
                                        val lineTop = paragraph.d(line)
                                        // The y used is halfway between lineTop and b(line): a top
                                        // of 10 and b(line) of 30 give (30 - 10) / 2 + 10 = 20.
                                        val topBottomPadding = (paragraph.b(line) - lineTop) / 2 + lineTop
                                        offset = q0.c_2.d(centerPoint, topBottomPadding)
                                    }
                                }
                            }
                        }
                    }
                }

                // The initial offset is returned whenever a lookup above is null or the position
                // fails the width check.
                return f0.c_2(offset)
            }
            6 -> {
                val anchoredState = args as L.u_2
                val rotateState = anchoredState.m
                val targetOffset = anchoredState.d().c(invoker)
                // A NaN target offset skips both updates, but g(invoker) still runs.
                if (!targetOffset.isNaN()) {
                    rotateState.a(targetOffset, 0f)
                    anchoredState.h(null)
                }
                anchoredState.g(invoker)
                return Unit
            }
            7 -> return DrawerState(args as DrawerValue, invoker as (Any?) -> Any?)
            8 -> return M5.h_2((args as M5.k_2).a as MapboxMap, invoker as MapTelemetry)
            9 -> {
                val set = args as q.B_2
                val elements = set.b
                val keys: LongArray = set.a

                // size is the index of the last group scanned: with 4 longs it is 2, so groups 0
                // to 2 are visited.
                val size = keys.size - 2

                // visit every occupied slot, eight control bytes per group
                if (size >= 0) {
                    var i = 0

                    while (true) {
                        var slot = keys[i]

                        // Groups that fail this mask test are skipped whole. In the others, each
                        // byte is checked, and a low byte below 128 marks a slot whose element is
                        // passed to z.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                            // Gives 8 for every group before the last, because i - size is
                            // negative and its inverse has a clear top bit. Gives 7 for the last
                            // group, where i - size is 0 and its inverse is -1.
                            val bitCount = 8 - ((i - size).inv() ushr 31)
                            for (shift in 0 until bitCount) {
                                if ((slot and 255L) < 128L) {
                                    // The element index is the group number times 8 plus the byte
                                    // position: group 2, byte 3 gives 19.
                                    val key = elements[(i shl 3) + shift]
                                    (invoker as N.v_2).z(key)
                                }

                                slot = slot shr 8
                            }

                            if (bitCount != 8) return Unit
                        }

                        if (i == size) return Unit
                        i++
                    }
                }

                return Unit
            }
            10 -> {
                val animators = args as Array<ValueAnimator>
                val cameraManager = invoker as N5.i_2

                for (animator in animators) {
                    // The first animator of another type logs and returns. Animators before it
                    // already have tag-11 work posted, but no element of the array is added to e.
                    if (animator !is O5.d_2<*>) {
                        MapboxLogger.logE(
                            "Mbgl-CameraManager",
                            "All animators must be CameraAnimator's to be registered!"
                        )

                        return Unit
                    }
                    // Each registration runs later on the animator thread, through a new tag-11
                    // instance that shares this manager.
                    AnimationThreadController.INSTANCE.postOnAnimatorThread(TaggedCallback(11, animator, cameraManager))
                }

                // The array is added to e only after every element has passed the type check.
                cameraManager.e.addAll(animators.map { it as O5.d_2<*> })
                return Unit
            }
            11 -> {
                val listener = N5.f_2(0, invoker as N5.i_2)
                (args as O5.d_2<*>).i(listener)
                return Unit
            }
            12 -> {
                val token = invoker as NavBackStackEntry
                (args as R1.o_2).d(token)
                return Unit
            }
        }


        if (tag <= 21) when (tag) {
            13 -> {
                (args as S1.p_2).e(invoker as NavBackStackEntry, false)
                return Unit
            }
            14 -> {
                (args as DeviceLocationProvider).removeLocationObserver(invoker as a6.m_2)
                return Unit
            }
            15 -> {
                val compassEngine = (args as p4.c_2).q as a6.n_2
                val listener = invoker as a6.k_2
                val listeners = compassEngine.c

                // stop the sensors once the last listener is gone
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    var sensor = compassEngine.e
                    val sensorManager = compassEngine.b
                    // With e unset, the engine is unregistered from f and then from g; otherwise
                    // only e is unregistered.
                    if (sensor == null) {
                        sensorManager.unregisterListener(compassEngine, compassEngine.f)
                        sensor = compassEngine.g
                    }
                    sensorManager.unregisterListener(compassEngine, sensor)
                }
                return Unit
            }
            16 -> {
                val animator = args as ValueAnimator
                val value = animator.animatedValue
                val fraction = animator.animatedFraction

                val pluginAnimator = invoker as b6.d_2
                // The animator's fraction and value go to c first; then the optional e callback
                // receives the value alone.
                pluginAnimator.c(fraction, value)

                (pluginAnimator.e as ((Any?) -> Any?)?)?.invoke(value)
                return Unit
            }
            17 -> {
                ((args as d0.b_2).E as (Any?) -> Any?).invoke(invoker as d0.c_2)
                return Unit
            }
            18 -> {
                val focusTarget = (invoker as e0.r_2).H0()
                (args as kotlin.jvm.internal.A_2).e = focusTarget
                return Unit
            }
        }


        return m7.j(((args as o6.a_2).q as (Any?) -> Any?).invoke(invoker as c7.c_2) as i7.b_2)
    }
}
