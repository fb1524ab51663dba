// Stand-in for Google Mobile Ads (not served by the registries here): what the full-screen ads share. A plain ad is
// served at once; show() reports shown, then dismissed, as a user closing it would.
package com.google.android.gms.ads

import android.app.Activity
import android.util.Log

abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** How many times this ad was shown. */
    var shownCount = 0
        private set

    fun show(activity: Activity) {
        shownCount++
        Log.i("Ads", "${javaClass.simpleName} shown over $activity")
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}
