/*
 * Reads float attributes from a vector XML element, falling back to defaults, and collects the
 * changing-configuration bits of each typed array it reads into config.
 */
package vector.parser

import pathdata.PathDataBuffer

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

import androidx.core.content.res.TypedArrayUtils

data class AndroidVectorParser(val xmlParser: XmlResourceParser, var config: Int = 0) {

    val buffer = PathDataBuffer()

    fun getAttributeFloat(
        typedArray: TypedArray,
        resourceName: String,
        idx: Int,
        defaultValue: Float,
    ): Float {
        val ret =
            if (TypedArrayUtils.hasAttribute(xmlParser, resourceName)) {
                typedArray.getFloat(idx, defaultValue)
            } else {
                defaultValue
            }
        // These bits are merged even when the attribute is absent and the default is returned.
        addConfigChanges(typedArray.changingConfigurations)
        return ret
    }

    fun addConfigChanges(configuration: Int) {
        // A bitwise OR keeps every bit once set: 0b01 followed by 0b10 gives 0b11.
        config = config.or(configuration)
    }
}
