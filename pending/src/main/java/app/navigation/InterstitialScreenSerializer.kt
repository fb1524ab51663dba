/*
 * Converts an InterstitialScreen route to and from a structure with one required string element,
 * screenDestinations, at index 0. serialize writes that single element between beginStructure and
 * endStructure. deserialize reads element indices until it gets -1, and builds the screen only if
 * index 0 was seen.
 */
package app.navigation

import app.serialization.ElementSerializer
import app.serialization.UnknownElementException
import app.serialization.decoding.ValueDecoder
import app.serialization.descriptors.ElementDescriptor
import app.serialization.generated.GeneratedDescriptor
import app.serialization.generated.GeneratedRouteSerializer
import app.serialization.generated.TextSerializer
import app.video2.VideoComposeUtils

// Serializer for the InterstitialScreen route.
public object InterstitialScreenSerializer : GeneratedRouteSerializer<InterstitialScreen> {
    /**
     * The descriptor is named with the route's fully qualified name and sized for 1 element;
     * serialize, deserialize and the index 0 used in both must agree with it.
     */
    override val descriptor: ElementDescriptor = GeneratedDescriptor(
        "com.example.livecamera.presentation.navigation.NavDestinations.InterstitialScreen",
        this,
        1,
    ).apply {
        addElement("screenDestinations", false)
    }

    override fun serialize(
        encoder: VideoComposeUtils,
        value: InterstitialScreen,
    ) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.screenDestinations)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): InterstitialScreen {
        val input = decoder.beginStructure(descriptor)
        var screenDestinations: String? = null
        // Bit 0 is set once screenDestinations is read; a value of 0 means the field was missing.
        var seenItems = 0
        var decodedSuccessfully = true
        while (decodedSuccessfully) {
            // Any index other than -1 or 0 throws UnknownElementException, so unexpected elements
            // fail instead of being skipped.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodedSuccessfully = false
                }

                0 -> {
                    // A repeated index 0 overwrites the earlier string, and the bit just stays
                    // set.
                    screenDestinations = input.decodeStringElement(descriptor, 0)
                    seenItems = seenItems or 0x1
                }

                else -> throw UnknownElementException(index)
            }
        }
        input.endStructure(descriptor)
        // The element is required: when it was absent (bit 0 unset), decoding fails.
        require((seenItems and 0x1) != 0) { "Field 'screenDestinations' is required" }
        // The require above guarantees that a value was read, so the !! cannot fail here.
        return InterstitialScreen(screenDestinations!!)
    }

    override fun childSerializers(): Array<ElementSerializer<*>> {
        return arrayOf<ElementSerializer<*>>(
            TextSerializer.instance,
        )
    }
}
