package app.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Ends an app-open ad's showing, whether it was dismissed or failed, then loads the next one.
 */
class AppOpenAdCallback(
    private val manager: AppOpenAdManager,
    private val onShowAdComplete: () -> Unit,
    private val activity: Activity,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = finish()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: ${adError.message}")
        finish()
    }

    /**
     * The shown ad is dropped and isShowingAd cleared before the caller is told and the next load
     * starts, so onActivityStarted tracks activities again.
     */
    private fun finish() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        onShowAdComplete()
        manager.loadAd(activity)
    }
}
