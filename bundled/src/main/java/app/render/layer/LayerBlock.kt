/*
 * Mode 0 does nothing, and any other mode calls d_2.i0 on the receiver with fixed arguments; the
 * companion shares instances with modes 0 and 1.
 */
package app.render.layer

import g0.t_2
import i0.d_2

internal class LayerBlock(private val mode: Int) : Function1<d_2, Unit> {

    override operator fun invoke(receiver: d_2) {
        when (mode) {
            0 -> Unit
            else -> d_2.i0(0.0f, 126, t_2.g, 0L, receiver)
        }
    }
    companion object {
        val noOp = LayerBlock(0)

        val layerSetup = LayerBlock(1)
    }
}
