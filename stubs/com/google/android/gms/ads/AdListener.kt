// Stand-in for Google Mobile Ads (not served by the registries here): the listener of an ad loader.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
