/*
 * Encodes and decodes LiveCameraSubcategoryScreen as a structure of two strings, with title at
 * index 0 and id at index 1. The descriptor fixes those indices, and serialize writes them in that
 * order. deserialize accepts them in whatever order the decoder reports and records each one in a
 * bitmask, so a missing element raises an error instead of leaving a null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object LiveCameraSubcategoryScreenSerializer : KSerializer<LiveCameraSubcategoryScreen> {

    /**
     * The element order here defines the indices that both methods below use, so reordering it
     * changes the encoded form.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.example.livecamera.presentation.navigation.NavDestinations.LiveCameraSubcategoryScreen") {
        element<String>("title")
        element<String>("id")
    }

    override fun serialize(encoder: Encoder, value: LiveCameraSubcategoryScreen) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.id)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LiveCameraSubcategoryScreen {
        var title: String? = null
        var id: String? = null
        // Bit i is set once element i has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        title = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        id = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required
        if ((seen and 3) != 3) {
            // Example: if only title was read, seen is 1, and 1 and 3 gives 1, not 3, so id is
            // reported missing. Once this check passes both vars have been assigned non-null
            // strings, so the !! below cannot fail.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return LiveCameraSubcategoryScreen(title!!, id!!)
    }
}
