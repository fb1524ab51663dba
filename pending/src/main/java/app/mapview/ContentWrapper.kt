/*
 * Restarts one of two reject-dialog composables for Compose, picking the branch from kind, which
 * is fixed at construction along with the item, callbacks, modifier and flags. Only the Composer
 * and the change bits arrive with each invoke, so every recomposition reuses exactly the values
 * captured when the wrapper was built.
 */
package app.mapview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import dialog.RejectDialog
import model.ItemDetails
import ui.RejectDialogCard

/** ContentWrapper — kind 0 draws the rounded, padded card of the reject dialog; any other kind recomposes RejectDialog with the same arguments. */
class ContentWrapper(
    private val kind: Int,
    private val modifier: Modifier,
    private val content: ItemDetails,
    private val action: (Any?) -> Unit,
    private val onClick: () -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // The card is emitted unless the incoming change bits match the unchanged pattern
                // while the composer allows skipping; in that case the previous output is kept.
                if ((i and 0b1011) != 0b10 || !composer.skipping) {
                    val roundedCornerShape = E.g_2.a(16)
                    val modifier2 = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.a, 5),
                        g0.t_2.g,
                        g0.J_2.a
                    )
                    // RejectDialogCard receives the stored flags as they are, unlike the other
                    // branch, which adjusts them first.
                    L.P_2.b(
                        modifier2, roundedCornerShape, null, null, null,
                        V.c_2.b(
                            1952248077, composer,
                            RejectDialogCard(content, onClick, flags, modifier, action)
                        ),
                        composer, 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val changed = updateChangedFlags(flags or 1)
                RejectDialog(modifier, content, action, onClick, composer, changed)
            }
        }
    }
}
