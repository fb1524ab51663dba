// Stand-in for Google Mobile Ads (not served by the registries here): a plain native ad, with a fixed headline, body
// and call-to-action word and no icon.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

class NativeAd internal constructor(val adUnitId: String) {
    val headline: String? = "Test ad"
    val body: String? = "A plain ad served by the ads stand-in"
    val callToAction: String? = "Open"
    val icon: Image? = null

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
