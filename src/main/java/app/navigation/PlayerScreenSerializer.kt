/*
 * Encodes and decodes PlayerScreen as a structure of four strings at indices 0 to 3: videoId,
 * title, authorName and categoryId. serialize writes them in index order. deserialize accepts them
 * in any order, sets bits 1, 2, 4 and 8, and throws unless the mask reaches 15. The file
 * suppresses visibility diagnostics so it can call throwMissingFieldException from
 * kotlinx.serialization.internal.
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

object PlayerScreenSerializer : KSerializer<PlayerScreen> {

    /**
     * Keyed formats such as JSON use the names given here as field names, so renaming one changes
     * the encoded form even if the Kotlin property keeps its name.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.example.livecamera.presentation.navigation.NavDestinations.PlayerScreen") {
        element<String>("videoId")
        element<String>("title")
        element<String>("authorName")
        element<String>("categoryId")
    }

    override fun serialize(encoder: Encoder, value: PlayerScreen) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.videoId)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.authorName)
            encodeStringElement(descriptor, 3, value.categoryId)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerScreen {
        var videoId: String? = null
        var title: String? = null
        var authorName: String? = null
        var categoryId: String? = null
        // Bit i is set once element i has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // Indices come from the descriptor, so anything other than 0..3 or DECODE_DONE
                // throws UnknownFieldException. Each branch decodes at the same index it matched.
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
                        authorName = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        categoryId = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required
        if ((seen and 15) != 15) {
            // Example: if every element but categoryId was read, seen is 7, and 7 and 15 is 7, so
            // categoryId is reported missing. With a mask of 15 every var has been set, so the !!
            // casts below hold.
            throwMissingFieldException(seen, 15, descriptor)
        }
        return PlayerScreen(videoId!!, title!!, authorName!!, categoryId!!)
    }
}
