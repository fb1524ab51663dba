/*
 * Registers JSON for content negotiation, building the Json instance from the shared jsonConfig.
 */
package app.interstitial

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

val contentNegotiationPlugin: ContentNegotiation.Config.() -> Unit = {

    json(
        Json(builderAction = jsonConfig)
    )
}
