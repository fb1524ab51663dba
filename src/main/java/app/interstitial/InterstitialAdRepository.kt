/*
 * Holds the interstitial state shared by load and show: the loaded ad, one reusable request, and a
 * loading flag.
 */
package app.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdRepository(
    val context: Context,
) {
    var loadedAd: InterstitialAd? = null

    val adLoader = AdRequest.Builder().build()

    var isLoading: Boolean = false
}
