/*
 * Wraps VideoComposeUtils.typeToString as a function value for joinTo.
 */
package app.video2

import java.lang.reflect.Type

object TypeToStringFunction : Function1<Type, String> {
    override fun invoke(type: Type) = VideoComposeUtils.typeToString(type)
}
