/*
 * A zero-argument lambda returning Unit whose invoke has no effect for any variant; the companion
 * holds two shared instances that differ only in variant, 0 and 1.
 */
package app.livecamera.screen

import kotlin.jvm.internal.Lambda

internal class NoOpUnitFunction(
    arity: Int,
    private val variant: Int
) : Lambda<Unit>(arity), Function0<Unit> {
    // Both variants do nothing
    override fun invoke(): Unit {
        when (variant) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        val noOp: NoOpUnitFunction = NoOpUnitFunction(0, 0)
        val secondNoOp: NoOpUnitFunction = NoOpUnitFunction(0, 1)
    }
}
