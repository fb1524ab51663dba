/*
 * Acts on lifecycle events for the AppOpenAdManager held in target. On resume it shows the loaded
 * app open ad when an activity is present and AdFlags allow it, or else asks the manager to load
 * one. On pause it only logs. The when on kind has only an else branch, so every kind behaves the
 * same.
 */
package app.ads2

import android.util.Log
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AppOpenAdCallback
import app.ads.AppOpenAdManager
import app.config.AdFlags
import java.util.Date

// Lifecycle observer shared by several components; kind selects the behaviour.
class ComponentLifecycleObserver(val kind: Int, val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        when (kind) {
            else -> {
                if (event == Event.ON_RESUME) {
                    val appOpenAdManager = target as AppOpenAdManager
                    val currentActivity = appOpenAdManager.currentActivity
                    // All four conditions must hold; otherwise the resume is ignored and no ad is
                    // loaded.
                    if (currentActivity != null && !AdFlags.appOpenAdBlocked && !AdFlags.fullScreenAdActive && AdFlags.appOpenAdEnabled) {
                        val onShowAdCompleteListener = {}
                        if (appOpenAdManager.isShowingAd) {
                            Log.d("AppOpenAdManager", "The app open ad is already showing.")
                        } else if (appOpenAdManager.appOpenAd != null && Date().time - appOpenAdManager.loadTime < 14400000L) {
                            // Reached only when an ad exists and Date().time minus loadTime is
                            // under 14400000 ms (four hours); at four hours or more, the else
                            // branch reloads instead.
                            Log.d("AppOpenAdManager", "Will show ad.")
                            val ad = appOpenAdManager.appOpenAd!!
                            val fullScreenContentCallback = AppOpenAdCallback(appOpenAdManager, onShowAdCompleteListener, currentActivity)
                            ad.fullScreenContentCallback = fullScreenContentCallback
                            // isShowingAd is set before show, so a resume while the ad is up takes
                            // the already-showing branch.
                            appOpenAdManager.isShowingAd = true
                            ad.show(currentActivity)
                        } else {
                            Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
                            appOpenAdManager.loadAd(currentActivity)
                        }
                    }
                } else if (event == Event.ON_PAUSE) {
                    Log.d("AppOpenAdManager", "APP: paused")
                }
            }
        }
    }
}
