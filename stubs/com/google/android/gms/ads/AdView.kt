// Stand-in for Google Mobile Ads (not served by the registries here): a banner view. For a non-empty ad unit id
// the plain banner loads at once and shows "Ad" on a grey band; otherwise it stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        // An empty id returns quietly here; the SDK throws instead.
        if (adUnitId.isEmpty()) return
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        minHeight = (adSize!!.height * resources.displayMetrics.density).toInt()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
