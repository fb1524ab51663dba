/*
 * Lets decoding skip JSON fields that the target class does not declare.
 */
package app.interstitial

import kotlinx.serialization.json.JsonBuilder

internal val jsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
