/*
 * Named function objects that do nothing, passed to awaitClose where closing needs no cleanup.
 */
package app.interstitial

internal class UnitResultFunction(val kind: Int) : () -> Unit {
    /**
     * Every kind, including the else branch, returns Unit, so the constants differ only in their
     * kind value.
     */
    override fun invoke() = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField
        val ON_CONFIG_CLOSE = UnitResultFunction(0)

        @JvmField
        val ON_LOAD_CLOSE = UnitResultFunction(1)

        @JvmField
        val ON_SHOW_CLOSE = UnitResultFunction(2)

        @JvmField
        val NO_ACTION = UnitResultFunction(3)

        @JvmField
        val NO_EFFECT = UnitResultFunction(4)

        @JvmField
        val NO_RESULT = UnitResultFunction(5)
    }
}
