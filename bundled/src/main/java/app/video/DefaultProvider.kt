/*
 * A provider with no arguments. Kind 0 always returns null, and any other kind reads
 * Defaults.current at the moment of the call.
 */
package app.video

import kotlin.jvm.internal.Lambda

internal class DefaultProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> null
        else -> Defaults.current
    }

    companion object {
        @JvmField val Empty: DefaultProvider = DefaultProvider(0, 0)
        @JvmField val Ready: DefaultProvider = DefaultProvider(0, 1)
    }
}
