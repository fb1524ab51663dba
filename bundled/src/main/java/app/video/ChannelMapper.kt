/*
 * Converts between Offset and AnimationVector2D in one function object whose kind picks the
 * direction. Kind 0 turns an Offset into a vector, kind 1 turns a vector back into an Offset, and
 * any other kind only checks the argument's type and returns Unit. Unwrap, Wrap and Discard are
 * shared instances for kinds 0, 1 and 2.
 */
package app.video

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlin.jvm.internal.Lambda
import node.NodeReceiver

internal class ChannelMapper(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {
    companion object {
        @JvmField
        val Unwrap: ChannelMapper = ChannelMapper(1, 0)
        @JvmField
        val Wrap: ChannelMapper = ChannelMapper(1, 1)
        @JvmField
        val Discard: ChannelMapper = ChannelMapper(1, 2)
    }

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val offset = value as Offset
            // An unspecified Offset has NaN components, so it maps to Empty.value instead of a
            // vector.
            if (offset.isSpecified) {
                val channelElement = offset.x
                val innerValue = offset.y
                AnimationVector2D(channelElement, innerValue)
            } else {
                Empty.value
            }
        }

        1 -> {
            val pair = value as AnimationVector2D
            Offset(pair.v1, pair.v2)
        }

        else -> {
            // The cast throws ClassCastException for an argument of any other type.
            value as NodeReceiver
            Unit
        }
    }
}
