/*
 * Encodes and decodes LiveMapPlayerScreen as a structure of three strings at indices 0 to 2:
 * videoId, title and jsonString. serialize writes all three in index order. deserialize takes
 * elements in whatever order the decoder yields them and sets bit 1, 2 or 4 for each one. It then
 * checks the mask against 7 before building the object, following the same pattern as the other
 * serializers in this package.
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

object LiveMapPlayerScreenSerializer : KSerializer<LiveMapPlayerScreen> {

    /**
     * The element order in this descriptor is the index contract shared by serialize and
     * deserialize, so both must be kept in step if an element is added.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.example.livecamera.presentation.navigation.NavDestinations.LiveMapPlayerScreen") {
        element<String>("videoId")
        element<String>("title")
        element<String>("jsonString")
    }

    override fun serialize(encoder: Encoder, value: LiveMapPlayerScreen) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.videoId)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.jsonString)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LiveMapPlayerScreen {
        var videoId: String? = null
        var title: String? = null
        var jsonString: String? = null
        // Bit i is set once element i has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // An index outside 0..2 that is not DECODE_DONE throws UnknownFieldException. A
                // repeated index overwrites the earlier value and leaves the mask unchanged.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        videoId = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        jsonString = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required
        if ((seen and 7) != 7) {
            // Example: if videoId and jsonString were read, seen is 5, and 5 and 7 is 5, so title
            // is reported missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return LiveMapPlayerScreen(videoId!!, title!!, jsonString!!)
    }
}
