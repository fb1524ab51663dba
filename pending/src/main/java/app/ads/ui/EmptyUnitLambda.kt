/*
 * A shared no-argument callback that does nothing and returns Unit.
 */
package app.ads.ui

internal object EmptyUnitLambda : () -> Unit
{
    override fun invoke()
    {
        // no-op
    }
}
