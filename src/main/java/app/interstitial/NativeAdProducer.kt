/*
 * Loads one native ad into a producer channel. It first checks for a network and a non-empty ad
 * unit id, and sends an ErrorResult and closes if either is missing. Otherwise it sends
 * LoadingState and starts an AdLoader whose native-ad callback sends SuccessResult. It then
 * suspends until the channel is closed.
 */
package app.interstitial

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.AdErrorCode
import result.ErrorResult
import result.LoadingState
import result.SuccessResult

internal suspend fun ProducerScope<Any>.loadNativeAd(
    nativeAdRepository: NativeAdRepository,
    adUnitId: String
) {
    Log.d("NativeAd", "loadNativeAd: ")
    val context = nativeAdRepository.context
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
    // False when there is no active network or no capabilities for it; a network with none of
    // these three transports also counts as no network.
    val hasNetwork = capabilities?.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false
    if (!hasNetwork) {
        trySend(ErrorResult(AdErrorCode.NO_NETWORK_AVAILABLE, null))
        close()
        return
    }
    if (adUnitId.isEmpty()) {
        trySend(ErrorResult(AdErrorCode.MISSING_AD_ID, null))
        close()
        return
    }
    trySend(LoadingState)

    // Ad loader with a native-ad callback and an ad listener
    val adLoader = AdLoader.Builder(context, adUnitId)
        .forNativeAd { nativeAd -> trySend(SuccessResult(nativeAd)) }
        .withAdListener(AdLoadFailureCallback(nativeAdRepository, this))
        .build()
    adLoader.loadAd(AdRequest.Builder().build())
    // Nothing here closes the channel after a success, so the producer stays suspended until it is
    // closed elsewhere or cancelled.
    awaitClose { }
}
