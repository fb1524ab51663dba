/*
 * Implements a parameterized type, such as a generic class with its type arguments, from a raw
 * class, an optional owner type and a list of arguments. Equality and hashing follow the same
 * three parts, and the printed name is built by VideoComposeUtils.typeToString.
 */
package app.video2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: ArrayList<Type>
) : ParameterizedType {

    /**
     * The list is copied into an array once, so later changes to the passed list do not change
     * this type.
     */
    private val actualTypeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

    override fun getOwnerType(): Type? = ownerType

    override fun getRawType(): Type = rawType

    override fun equals(other: Any?): Boolean {
        // Any ParameterizedType with the same raw type, owner and arguments counts as equal, not
        // only instances of this class.
        if (other !is ParameterizedType) return false
        return rawType == other.rawType &&
                ownerType == other.ownerType &&
                actualTypeArguments.contentEquals(other.actualTypeArguments)
    }

    /**
     * With an owner, the name is the owner's text, then "$", then the raw class's simple name.
     * Without one, it is the raw type's full text. Any arguments follow, joined with ", " inside
     * angle brackets.
     */
    override fun getTypeName(): String = buildString {
        if (ownerType != null) {
            append(VideoComposeUtils.typeToString(ownerType))
            append("$")
            append(rawType.simpleName)
        } else {
            append(VideoComposeUtils.typeToString(rawType))
        }
        if (actualTypeArguments.isNotEmpty()) {
            actualTypeArguments.joinTo(this, ", ", "<", ">", transform = TypeToStringFunction)
        }
    }

    override fun hashCode(): Int =
        rawType.hashCode() xor ownerType.hashCode() xor actualTypeArguments.contentHashCode()

    override fun toString(): String = typeName
}
