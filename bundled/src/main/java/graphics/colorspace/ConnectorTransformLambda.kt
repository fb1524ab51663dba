package graphics.colorspace

/**
 * Applies a transfer function of [connector] within its range: mode 0 clamps the input,
 * any other mode clamps the output.
 */
class ConnectorTransformLambda(val connector: RgbColorSpace, val arity: Int) : (Number) -> Double {
    /**
     * Clamps to the space's [min, max] range, before the inverse EOTF in mode 0 and after the EOTF
     * otherwise.
     */
    override fun invoke(value: Number): Double {
        return when (arity) {
            0 -> connector.rawInverseEotf.transform(
                value.toDouble().coerceIn(connector.min.toDouble(), connector.max.toDouble())
            )
            else -> connector.rawEotf.transform(value.toDouble())
                .coerceIn(connector.min.toDouble(), connector.max.toDouble())
        }
    }
}
