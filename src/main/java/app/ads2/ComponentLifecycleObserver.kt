package app.ads2

import android.util.Log
import androidx.lifecycle.Lifecycle.Event as n_2
import androidx.lifecycle.LifecycleEventObserver as r_2
import androidx.lifecycle.LifecycleOwner as t_2
import app.ads.AppOpenAdCallback
import app.ads.AppOpenAdManager
import app.config.AdFlags
import java.util.Date

// Lifecycle observer shared by several components; kind selects the behaviour.
class ComponentLifecycleObserver(val kind: Int, val target: Any) : r_2 {
    /**
     * Every kind other than 0 to 3 is treated as the app open ad observer.
     */
    override fun onStateChanged(source: t_2, event: n_2) {
        when (kind) {
            else -> {
                if (event == n_2.ON_RESUME) {
                    val appOpenAdManager = target as AppOpenAdManager
                    val currentActivity = appOpenAdManager.currentActivity
                    // An ad is shown only when there is a current activity, no full screen ad is
                    // active, and app open ads are enabled and not blocked.
                    if (currentActivity != null && !AdFlags.appOpenAdBlocked && !AdFlags.fullScreenAdActive && AdFlags.appOpenAdEnabled) {
                        val onShowAdCompleteListener = {}
                        if (appOpenAdManager.isShowingAd) {
                            Log.d("AppOpenAdManager", "The app open ad is already showing.")
                        } else if (appOpenAdManager.appOpenAd != null && Date().time - appOpenAdManager.loadTime < 14400000L) {
                            Log.d("AppOpenAdManager", "Will show ad.")
                            val ad = appOpenAdManager.appOpenAd!!
                            val fullScreenContentCallback = AppOpenAdCallback(appOpenAdManager, onShowAdCompleteListener, currentActivity)
                            ad.fullScreenContentCallback = fullScreenContentCallback
                            // The flag is set before showing so that a second resume cannot start
                            // a second ad.
                            appOpenAdManager.isShowingAd = true
                            val adToShow = appOpenAdManager.appOpenAd!!
                            adToShow.show(currentActivity)
                        } else {
                            Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
                            appOpenAdManager.loadAd(currentActivity)
                        }
                    }
                } else if (event == n_2.ON_PAUSE) {
                    Log.d("AppOpenAdManager", "APP: paused")
                }
            }
        }
    }
}
