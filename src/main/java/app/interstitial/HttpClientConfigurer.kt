package app.interstitial

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Installs ContentNegotiation so response bodies can be read as DTOs.
 */
internal val defaultHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
    install(ContentNegotiation, contentNegotiationPlugin)
}
