package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.example.livecamera.ads.AdUnitIds
import java.util.Date

/**
 * Keeps the activity in front (registered for the activity callbacks) and the app-open ad that
 * ComponentLifecycleObserver shows when the app returns to the foreground.
 */
class AppOpenAdManager : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false
    var loadTime = 0L

    fun loadAd(context: Context) {
        // Only one request runs at a time; a call during a load is dropped, and both load
        // callbacks clear the flag.
        if (isLoadingAd) return
        isLoadingAd = true
        AppOpenAd.load(context, AdUnitIds.APP_OPEN, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // A later successful load replaces any ad still held.
                appOpenAd = ad
                isLoadingAd = false
                // Milliseconds since the epoch, taken when the ad arrived rather than when it was
                // requested.
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                isLoadingAd = false
                Log.d("AppOpenAdManager", "onAdFailedToLoad: ${adError.message}")
            }
        })
    }

    // An ad in front keeps the activity it was shown over as the current one.
    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so destroying another activity leaves the current one set and no
        // destroyed activity is held.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
