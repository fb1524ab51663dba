// Stand-in for Google Mobile Ads (not served by the registries here): the app-open ad, loaded at once for a
// non-empty ad unit id.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.invalidAdUnitId

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            // Calls back synchronously, unlike the SDK.
            if (adUnitId.isEmpty()) callback.onAdFailedToLoad(invalidAdUnitId()) else callback.onAdLoaded(AppOpenAd(adUnitId))
        }
    }
}
