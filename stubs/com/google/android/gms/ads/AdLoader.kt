// Stand-in for Google Mobile Ads (not served by the registries here): the native-ad loader. A plain native ad is
// delivered at once for a non-empty ad unit id.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        if (adUnitId.isEmpty()) {
            adListener?.onAdFailedToLoad(invalidAdUnitId())
            return
        }
        // Called back at once, unlike the SDK, which loads asynchronously.
        onNativeAdLoaded?.onNativeAdLoaded(NativeAd(adUnitId))
        adListener?.onAdLoaded()
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}
