// Stand-in for Google Mobile Ads (not served by the registries here): MobileAds.initialize, as the app calls it.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Whether initialize ran in this process. */
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
