/*
 * Stores a fixed set of UI arguments and, each time it is invoked with a Composer, hands them all
 * with that composer to v0.d.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import Q4.v0

import kotlin.jvm.internal.Lambda

import z.I_2

class ParameterizedInvoker(
    @JvmField val modifier: Z.o_2,
    @JvmField val state: F_2,
    @JvmField val onAction: c_2,
    @JvmField val colors: I_2,
    @JvmField val enabled: Boolean,
    @JvmField val shape: w.m_2,
    @JvmField val visible: Boolean,
    @JvmField val border: z.h_2,
    @JvmField val elevation: z.f_2,
    @JvmField val content: Function1<*, *>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is unused; changedFlags always gets its lowest bit set before going
        // through N.d_2.R.
        v0.d(modifier, state, onAction, colors, enabled, shape, visible, border, elevation, content, composer, N.d_2.R(changedFlags or 1), N.d_2.R(defaultFlags))
    }
}
