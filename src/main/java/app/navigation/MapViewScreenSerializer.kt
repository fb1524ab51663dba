/*
 * Encodes and decodes MapViewScreen as a structure of two strings and a boolean at indices 0 to 2.
 * serialize writes title, locationName and adControl in index order. deserialize reads elements in
 * decoder order, marks each one in a bitmask and requires all three before it constructs the
 * result.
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

object MapViewScreenSerializer : KSerializer<MapViewScreen> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.example.livecamera.presentation.navigation.NavDestinations.MapViewScreen") {
        element<String>("title")
        element<String>("locationName")
        element<Boolean>("adControl")
    }

    override fun serialize(encoder: Encoder, value: MapViewScreen) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.locationName)
            // Index 2 uses the boolean encoder to match the Boolean element declared in the
            // descriptor, and deserialize reads it back with decodeBooleanElement.
            encodeBooleanElement(descriptor, 2, value.adControl)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): MapViewScreen {
        var title: String? = null
        var locationName: String? = null
        // adControl starts as false rather than null, so bit 4 in seen, not this default, is what
        // shows whether it was actually decoded.
        var adControl = false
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
                        locationName = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        adControl = decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required
        if ((seen and 7) != 7) {
            // Example: if title and adControl were read, seen is 5, and 5 and 7 is 5, so
            // locationName is reported missing. Likewise, if adControl is absent the check fails,
            // so the false default is never returned as if it had been decoded.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return MapViewScreen(title!!, locationName!!, adControl)
    }
}
