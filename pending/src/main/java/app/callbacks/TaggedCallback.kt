/*
 * Runs one of several small actions picked by an integer tag, using two untyped slots: for most
 * tags args is a one-argument function and invoker is the value it receives. invoke casts both
 * slots to the types its tag expects, so a mismatched pair throws ClassCastException; every path
 * returns Unit.
 */
package app.callbacks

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


    override fun invoke(): Any? {
        val args = this.args
        val invoker = this.invoker

        if (tag <= 21) when (tag) {
            19 -> {
                // Tag 19 passes the f field of invoker rather than invoker itself.
                val value = (invoker as b3.b_2).f
                (args as (Any?) -> Any?).invoke(value)
                return Unit
            }
            20 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.c_2)
                return Unit
            }
        }


        // Tags up to 21 that matched nothing above, such as 21, also reach this when and fall
        // through to the final return.
        if (tag <= 28) when (tag) {
            22 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.e_2)
                return Unit
            }
            23 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.a_2)
                return Unit
            }
            24 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.i_2)
                return Unit
            }
            25 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.h_2)
                return Unit
            }
            26 -> {
                (args as LiveMapScreenViewModel).selection.value = null
                i4.a_2.e(invoker as MutableState, false)
                return Unit
            }
            27 -> {
                (args as (Any?) -> Any?).invoke(invoker as Address)
                return Unit
            }
            28 -> {
                (args as (Any?) -> Any?).invoke(invoker as b3.g_2)
                return Unit
            }
        }

        // Tags above 28, or unmatched ones, do nothing.
        return Unit
    }
}
