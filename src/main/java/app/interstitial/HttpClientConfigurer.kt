package app.interstitial

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Installs ContentNegotiation so response bodies can be read as DTOs, and fails on an unsuccessful status.
 */
internal val defaultHttpClientConfig: HttpClientConfig<*>.() -> Unit = {
    // A 3xx, 4xx or 5xx answer throws, so that the fetch reports it by its kind.
    expectSuccess = true
    install(ContentNegotiation, contentNegotiationPlugin)
}
