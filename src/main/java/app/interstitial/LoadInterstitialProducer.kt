/*
 * Checks, in this order, that a network is usable, that the ad unit id is not empty, that no ad is
 * already loaded, and that no load is in progress. The first check that fails sends its error and
 * closes the scope. If all pass, it marks a load as running, starts it with
 * InterstitialLoadCallback, and suspends until that callback closes the scope.
 */
package app.interstitial

import com.google.android.gms.ads.interstitial.InterstitialAd
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.AdErrorCode
import result.ErrorResult

internal suspend fun loadInterstitialProducer(
    producerScope: ProducerScope<Any>,
    adRepository: InterstitialAdRepository,
    adUnitId: String,
) {
    val context = adRepository.context
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
    // Only Wi-Fi, cellular or Ethernet transports count. With no active network, or one with only
    // another transport, every comparison is false and NO_NETWORK_AVAILABLE is sent.
    val networkAvailable =
        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true


    if (!networkAvailable) {
        producerScope.trySend(

            ErrorResult(
                error = AdErrorCode.NO_NETWORK_AVAILABLE,
                message = null
            )
        )
        producerScope.close()
    } else if (adUnitId.isEmpty()) {
        producerScope.trySend(
            ErrorResult(
                error = AdErrorCode.MISSING_AD_ID,
                message = null
            )
        )
        producerScope.close()
    } else if (adRepository.loadedAd != null) {
        producerScope.trySend(
            ErrorResult(
                error = AdErrorCode.AD_ALREADY_LOADED,
                message = null
            )
        )
        producerScope.close()
    } else if (adRepository.isLoading) {
        producerScope.trySend(
            ErrorResult(
                error = AdErrorCode.AD_ALREADY_LOADING,
                message = null
            )
        )
        producerScope.close()
    } else {
        // Set before the load starts, so a second call during the load gets AD_ALREADY_LOADING.
        // The callback clears it.
        adRepository.isLoading = true

        InterstitialAd.load(
            adRepository.context,
            adUnitId,
            adRepository.adLoader,
            InterstitialLoadCallback(
                adRepository,
                producerScope
            )
        )

        // Suspends until the load callback closes the scope. ON_LOAD_CLOSE does nothing on close.
        producerScope.awaitClose(UnitResultFunction.ON_LOAD_CLOSE)
        return
    }
}
