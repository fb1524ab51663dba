package app.interstitial

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.D9
import com.google.android.gms.internal.ads.V7
import com.google.android.gms.internal.ads.Wa
import com.google.android.gms.internal.ads.r8
import com.google.android.gms.internal.ads.ty
import I3.F_2
import I3.I0_2
import I3.J0_2
import I3.T0_2
import I3.X0_2
import I3.x0_2
import I3.y0_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import result.AdErrorCode
import result.ErrorResult
import result.LoadingState
import result.SuccessResult

/**
 * Emits at most one error, LoadingState, then ad results; the channel stays open until closed
 * elsewhere or the collector cancels.
 */
internal suspend fun ProducerScope<Any>.loadNativeAd(
    appContextHolder: AppContextHolder,
    adUnitId: String
) {
    Log.d("NativeAd", "loadNativeAd: ")
    val context = appContextHolder.context
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
    // A network with no capabilities, or none of Wi-Fi, cellular or ethernet transport, counts as
    // offline.
    val hasNetwork = capabilities?.let {
        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false
    // The network check runs before the ad unit check, so offline with an empty id reports
    // NO_NETWORK_AVAILABLE.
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
    // LoadingState is sent only after both checks pass, so collectors never see it before an early
    // error.
    trySend(LoadingState)

    // Ad loader with a native-ad callback and an ad listener
    d4.A_2.i("context cannot be null", context)
    val adLoaderBuilder = I3.j(I3.p_2.f.b, context, adUnitId, Wa()).d(context, false) as F_2
    try {
        // Each loaded native ad is sent as a SuccessResult; the callback can fire more than once.
        adLoaderBuilder.I2(D9(1) { nativeAd -> trySend(SuccessResult(nativeAd)) })
    } catch (e: RemoteException) {
        M3.i_2.h("Failed to add google native ad listener", e)
    }
    try {
        adLoaderBuilder.v2(T0_2(NativeAdListener(appContextHolder, this)))
    } catch (e: RemoteException) {
        M3.i_2.h("Failed to set AdListener.", e)
    }
    // If building fails, a loader is still built from a fallback, so the load call below always
    // has a loader.
    val adLoader = try {
        C3.c_2(context, adLoaderBuilder.b())
    } catch (e: RemoteException) {
        M3.i_2.e("Failed to build AdLoader.", e)
        C3.c_2(context, I0_2(J0_2()))
    }

    val requestBuilder = x0_2()
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
    val adRequest = y0_2(requestBuilder)

    val loaderContext = adLoader.a
    V7.a(loaderContext)
    // The executor path and the direct load are exclusive; only one of them issues the request.
    if ((r8.c.r() as Boolean) && (I3.r_2.d.c.a(V7.ka) as Boolean)) {
        M3.c_2.b.execute(ty(2, adLoader, adRequest))
    } else {
        try {
            adLoader.b.H0(X0_2.a(loaderContext, adRequest))
        } catch (e: RemoteException) {
            M3.i_2.e("Failed to load ad.", e)
        }
    }
    // Keeps the producer suspended so later callbacks can still send; returning would close the
    // channel.
    awaitClose { }
}
