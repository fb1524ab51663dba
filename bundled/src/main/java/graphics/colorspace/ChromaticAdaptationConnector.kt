/*
 * Converts packed colors between two RGB color spaces through one 3x3 matrix, which is built once
 * at construction and reused for every color. Each call first linearizes the source components
 * with the source EOTF. It then multiplies them by the matrix, re-encodes the result with the
 * destination inverse EOTF and passes alpha through untouched. When the white points differ, the
 * companion builds the matrix by adapting each side to the reference white point with the Bradford
 * matrix.
 */
package graphics.colorspace

import graphics.Colors
import graphics.PackedColor

class ChromaticAdaptationConnector(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    renderIntent: Int
) : ColorSpaceConnector(
    destination,
    source,
    destination,
    null
) {
    /**
     * Laid out column-major, as transform reads it: entries 0, 3 and 6 weight the inputs that
     * produce red.
     */
    val matrix: FloatArray = match(source, destination, renderIntent)

    override fun transform(color: Long): Long {
        val r = PackedColor.red(color)
        val g = PackedColor.green(color)
        val b = PackedColor.blue(color)
        val alpha = PackedColor.alpha(color)

        // The components are widened to Double for the transfer functions and narrowed back, so
        // the matrix step runs in Float on linear values.
        val vr = source.eotf.transform(r.toDouble()).toFloat()
        val vg = source.eotf.transform(g.toDouble()).toFloat()
        val vb = source.eotf.transform(b.toDouble()).toFloat()

        // Example: the identity matrix [1,0,0,0,1,0,0,0,1] gives dr = vr, dg = vg and db = vb.
        val dr = matrix[0] * vr + matrix[3] * vg + matrix[6] * vb
        val dg = matrix[1] * vr + matrix[4] * vg + matrix[7] * vb
        val db = matrix[2] * vr + matrix[5] * vg + matrix[8] * vb

        // The resulting color is tagged with destination, so its components are in destination's
        // encoding.
        return Colors.fromComponents(
            destination.inverseEotf.transform(dr.toDouble()).toFloat(),
            destination.inverseEotf.transform(dg.toDouble()).toFloat(),
            destination.inverseEotf.transform(db.toDouble()).toFloat(),
            alpha,
            destination
        )
    }

    companion object {
        private fun match(
            source: RgbColorSpace,
            destination: RgbColorSpace,
            renderIntent: Int
        ): FloatArray {
            val sourceWP = source.whitePoint
            val destinationWP = destination.whitePoint

            var srcTransform = source.transform
            var dstTransform = destination.inverseTransform

            // With equal white points no adaptation is needed: source RGB goes to XYZ and then
            // straight to destination RGB.
            return if (ColorMath.equalsWhitePoint(sourceWP, destinationWP)) {
                // Convert between spaces with the same white point
                ColorMath.multiply(dstTransform, srcTransform)
            } else {
                val srcXyz = sourceWP.toXyz()
                val dstXyz = destination.whitePoint.toXyz()
                val reference = ColorMath.referenceWhitePoint
                val referenceXyz = ColorMath.referenceWhitePointXyz
                // The Bradford matrix serves as the cone space for adapting both sides.
                val lms = ColorAdaptation.bradford.matrix

                // Adapt both sides to the reference white point when they differ from it
                if (!ColorMath.equalsWhitePoint(sourceWP, reference)) {
                    // srcTransform now maps source RGB to XYZ adapted to the reference white.
                    // copyOf(3) passes a new array of the first three components.
                    srcTransform = ColorMath.multiply(
                        ColorMath.chromaticAdaptation(lms, srcXyz, referenceXyz.copyOf(3)),
                        srcTransform
                    )
                }

                if (!ColorMath.equalsWhitePoint(destination.whitePoint, reference)) {
                    // The destination's forward transform is adapted first and then inverted,
                    // giving a map from reference-white XYZ to destination RGB.
                    dstTransform = ColorMath.invert(
                        ColorMath.multiply(
                            ColorMath.chromaticAdaptation(lms, dstXyz, referenceXyz.copyOf(3)),
                            destination.transform
                        )
                    )
                }

                // Render intent 3 additionally scales by the ratio of the two white points
                ColorMath.multiply(
                    dstTransform,
                    if (renderIntent == 3) {
                        // The per-component ratio of source to destination white XYZ is combined
                        // with srcTransform. Example: srcXyz [0.95, 1, 1.09] and dstXyz [0.96, 1,
                        // 0.82] give about [0.99, 1, 1.33].
                        ColorMath.diagonal(
                            floatArrayOf(
                                srcXyz[0] / dstXyz[0],
                                srcXyz[1] / dstXyz[1],
                                srcXyz[2] / dstXyz[2]
                            ),
                            srcTransform
                        )
                    } else srcTransform
                )
            }
        }
    }
}
