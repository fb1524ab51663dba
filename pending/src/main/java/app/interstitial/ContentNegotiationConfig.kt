package app.interstitial

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * Registers JSON with the settings from jsonConfig for body conversion.
 */
val contentNegotiationPlugin: ContentNegotiation.Config.() -> Unit = {

    json(
        Q4.v0.c(jsonConfig)
    )
}
