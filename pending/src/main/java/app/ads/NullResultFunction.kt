/*
 * A shared function object that returns null each time it is invoked.
 */
package app.ads

internal object NullResultFunction : () -> Any? {
    override fun invoke(): Any? = null
}
