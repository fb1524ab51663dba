/*
 * Abstract base for a color space identified by an id, a packed model value and a name, all
 * checked at construction. Subclasses supply per-component ranges, packed sRGB conversion,
 * luminance and conversion to another NamedColorSpace.
 */
package graphics.colorspace

abstract class NamedColorSpace(
    val id: Int,
    val model: Long,
    val name: String
) {
    /**
     * Construction fails with IllegalArgumentException for an empty name or an id outside -1..63,
     * so an id of 64 throws.
     */
    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain " +
                    "at least 1 character"
        }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    open val isWideGamut: Boolean
        get() = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toSrgbPacked(v0: Float, v1: Float, v2: Float): Long

    abstract fun computeLuminance(v0: Float, v1: Float, v2: Float): Float

    abstract fun convertTo(
        v1: Float,
        v2: Float,
        v3: Float,
        alpha: Float,
        destination: NamedColorSpace
    ): Long

    /**
     * Two spaces are equal only if their runtime classes match and their id, name and model match.
     * hashCode mixes the same three fields, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NamedColorSpace

        if (id != other.id) return false
        if (name != other.name) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * The method is final, so every subclass prints as name, id and the model's name from
     * ColorModels.
     */
    final override fun toString(): String = "$name (id=$id, model=${ColorModels.nameOf(model)})"
}
