/*
 * Encodes and decodes SelectionScreen as a five-element structure: strings at indices 0, 2 and 3,
 * an Int at 1 and a Boolean at 4. serialize writes each element in index order, using the encoder
 * method that matches its declared type. deserialize reads elements as the decoder reports them
 * and sets one bit per index (1, 2, 4, 8, 16). It requires the full mask of 31 before building the
 * object.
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

object SelectionScreenSerializer : KSerializer<SelectionScreen> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.example.livecamera.presentation.navigation.NavDestinations.SelectionScreen") {
        element<String>("title")
        // coverImage sits at index 1 as an Int, so it must be written with encodeIntElement and
        // read with decodeIntElement at that same index.
        element<Int>("coverImage")
        element<String>("placeName")
        element<String>("cameraId")
        element<Boolean>("adControl")
    }

    override fun serialize(encoder: Encoder, value: SelectionScreen) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeIntElement(descriptor, 1, value.coverImage)
            encodeStringElement(descriptor, 2, value.placeName)
            encodeStringElement(descriptor, 3, value.cameraId)
            encodeBooleanElement(descriptor, 4, value.adControl)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SelectionScreen {
        var title: String? = null
        // The primitive fields start at 0 and false rather than null, so only the seen bits show
        // whether they were decoded. That makes the mask check the only thing that rejects a
        // missing coverImage or adControl.
        var coverImage: Int = 0
        var placeName: String? = null
        var cameraId: String? = null
        var adControl: Boolean = false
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
                        coverImage = decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        placeName = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        cameraId = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        adControl = decodeBooleanElement(descriptor, 4)
                        seen = seen or 16
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required
        if ((seen and 31) != 31) {
            // Example: if every element but coverImage was read, seen is 1+4+8+16 = 29, and 29 and
            // 31 is 29, so coverImage is reported missing instead of being passed on as 0.
            throwMissingFieldException(seen, 31, descriptor)
        }
        return SelectionScreen(title!!,coverImage,placeName!!,cameraId!!,adControl)
    }
}
