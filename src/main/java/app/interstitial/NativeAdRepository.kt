/*
 * Holds the Context that loadNativeAd uses for system services and the AdLoader.
 */
package app.interstitial

import android.content.Context

class NativeAdRepository(internal val context: Context)
