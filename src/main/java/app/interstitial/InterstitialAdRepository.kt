package app.interstitial

import adcore.LoadRequest
import adformat.FullScreenAd
import android.content.Context
import builders.RequestBuilder

/**
 * Holds the single loaded ad and the loading flag shared by the load and show producers.
 */
internal class InterstitialAdRepository(
    val context: Context,
) {
    var loadedAd: FullScreenAd? = null

    val adLoader = LoadRequest(RequestBuilder(5))

    var isLoading: Boolean = false
}
