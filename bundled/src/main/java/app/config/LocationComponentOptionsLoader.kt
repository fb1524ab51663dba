/*
 * Copies styled attribute values into a StreamSettings instance when the loader is invoked as a
 * function. Each field reads one attribute index and falls back to a default, except fullscreen,
 * which takes the constructor flag.
 */
package app.config

import android.content.res.TypedArray
import android.graphics.Color
import app.source.SourceType

class LocationComponentOptionsLoader(
    private val attributes: TypedArray,
    private val density: Float,
    private val defaultEnabled: Boolean
) : Function1<StreamSettings, Unit> {

    // The numbers are indices into the styleable attribute array
    override fun invoke(settings: StreamSettings) {
        settings.autoPlay = attributes.getBoolean(51, false)
        settings.muted = attributes.getBoolean(82, false)
        settings.bufferSize = attributes.getColor(81, Color.parseColor("#4A90E2"))
        // The fallback is scaled by density, so with density 2.0 a missing attribute gives 20
        // pixels.
        settings.volume = attributes.getDimension(83, 10f * density)
        settings.looping = attributes.getBoolean(84, false)
        settings.width = attributes.getColor(50, Color.parseColor("#4d89cff0"))
        settings.height = attributes.getColor(49, Color.parseColor("#4d89cff0"))
        // getString returns null for an absent attribute, so title, url and mimeType may end up
        // null.
        settings.title = attributes.getString(52)
        settings.url = attributes.getString(53)
        settings.fullscreen = defaultEnabled
        // The stored integer selects a SourceType by ordinal. A missing value gives entry 0, and a
        // value outside the entries range throws.
        settings.source = SourceType.entries[attributes.getInt(79, 0)]
        settings.mimeType = attributes.getString(85)
    }
}
