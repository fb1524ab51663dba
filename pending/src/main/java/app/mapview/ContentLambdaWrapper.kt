package app.mapview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** ContentLambdaWrapper — restart lambda for two composables that only take a modifier: kind 0 recomposes the first one, any other kind the second one. */
class ContentLambdaWrapper(
    private val kind: Int,
    private val host: Modifier,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Setting bit 0 forces this restarted call to recompose rather than skip; the other caller
        // flags pass through updateChangedFlags.
        val changed = updateChangedFlags(flags or 1)
        when (kind) {
            0 -> G7.b_2.a(host, composer, changed)
            else -> z.o_2.a(host, composer, changed)
        }
    }
}
