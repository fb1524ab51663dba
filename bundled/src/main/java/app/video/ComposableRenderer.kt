/*
 * Restarts one of three composable functions with the stored state and content. The kind picks the
 * function: AppUtils.shrinkSize for 0, WidgetUtils.contentBox for 1, and VideoConfigsKt.StartIcon
 * for any other kind. The changed flags passed on are rebuilt from the stored flags each time, not
 * taken from the changedFlags argument.
 */
package app.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.utils.AppUtils
import app.widgets.WidgetUtils
import compose.ComposableContent
import kotlin.jvm.internal.Lambda
import layout.VideoConfigsKt
import ui.ElementModifier

internal class ComposableRenderer(
    @JvmField val state: ElementModifier,
    @JvmField val content: (Any, Any) -> Any,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is forced on before updateChangedFlags; for example, stored flags 6 become
                // 7.
                val changed = updateChangedFlags(flags or 1)
                AppUtils.shrinkSize(state, content as ComposableContent, composer, changed)
            }

            1 -> {
                val changed = updateChangedFlags(flags or 1)
                WidgetUtils.contentBox(state, content as ComposableContent, composer, changed)
            }

            else -> {
                val changed = updateChangedFlags(flags or 1)
                VideoConfigsKt.StartIcon(state, content, composer, changed)
            }
        }
    }
}
