/*
 * Applies one action, chosen by kind, to the captured list. Kinds 0 and 17 draw each LayoutItem at
 * (0, 0), and kinds 2 and 3 place each one there. Kind 1 calls each element as a function. Kinds 4
 * to 16 only read one element. Every other kind measures each item. The range branch returns null,
 * and all others return Unit.
 */
package app.video

import kotlin.jvm.internal.Lambda
import layout.CanvasScope
import layout.LayoutItem

internal class ListInvoker(
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val result: Any? = when (kind) {
            in 4..16 -> {
                // The value must be an index from 0 until items.size, or get throws
                // IndexOutOfBoundsException; for example, kind 7 with value 2 returns null
                // whatever the element is.
                val index = (value as Number).toInt()
                items[index]
                null
            }
            0 -> {
                val receiver = value as CanvasScope
                for (i in 0 until items.size) {
                    val layoutResult = items[i] as LayoutItem
                    receiver.draw(layoutResult, 0, 0)
                }
                Unit
            }
            1 -> {
                // Each element must be a one-argument function; all of them receive the same
                // value, in list order.
                for (i in 0 until items.size) {
                    (items[i] as (Any?) -> Any?).invoke(value)
                }
                Unit
            }
            2 -> {
                val receiver = value as CanvasScope
                for (i in 0 until items.size) {
                    val lineDivider = items[i] as LayoutItem
                    receiver.place(lineDivider, 0, 0)
                }
                Unit
            }
            3 -> {
                val receiver = value as CanvasScope
                val last = items.lastIndex
                // lastIndex is -1 for an empty list, so the guard skips the loop. With three
                // items, indices 0, 1 and 2 are placed, and the loop breaks at i == 2.
                if (last >= 0) {
                    var i = 0
                    while (true) {
                        val line = items[i]
                        receiver.place(line as LayoutItem, 0, 0)
                        if (i == last) break
                        i++
                    }
                }
                Unit
            }
            17 -> {
                val receiver = value as CanvasScope
                for (i in 0 until items.size) {
                    val textRenderer = items[i] as LayoutItem
                    receiver.draw(textRenderer, 0, 0)
                }
                Unit
            }
            else -> {
                // This covers kind 18 and above, and negative kinds.
                val receiver = value as CanvasScope
                for (i in 0 until items.size) {
                    val layoutResultContent = items[i] as LayoutItem
                    receiver.measure(layoutResultContent, 0, 0)
                }
                Unit
            }
        }
        return result
    }
}
