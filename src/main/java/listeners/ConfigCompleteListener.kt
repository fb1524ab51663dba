package listeners

import app.config.AdFlags
import app.livecamera.config.AppFlags
import app.livecamera.config.FeatureFlags
import config.AppConfig
import config.ConsentFlags
import app.app.AppFlags as BannerFlags
import app.livecamera.config.RemoteFlags
import com.example.livecamera.ads.AdUnitIds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.ProducerScope
import result.ErrorResult
import result.RemoteConfigError
import result.SuccessResult

/**
 * Reads the ad flags and ad unit ids of the fetched configuration (kind 2, the ads configuration), then sends
 * one result, Success or FETCHING_FAILED, and closes the producer.
 */
internal class ConfigCompleteListener(
    private val kind: Int,
    private val remoteConfig: FirebaseRemoteConfig,
    private val producerScope: ProducerScope<Any>,
) : OnCompleteListener<Boolean> {
    /**
     * Called once when the task finishes; both paths send one result and close the producer.
     */
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // A key missing from the configuration reads as false through getBoolean, so that
            // feature stays off.
            RemoteFlags.splashWorkEnabled = remoteConfig.getBoolean("SPLASH_WORK_ENABLED")
            AdFlags.appOpenAdEnabled = remoteConfig.getBoolean("APP_OPEN_AD_ENABLED")
            FeatureFlags.languageAdEnabled = remoteConfig.getBoolean("LANGUAGE_AD_ENABLED")
            AppFlags.isHeaderEnabled = remoteConfig.getBoolean("HOME_HEADER_ENABLED")
            ConsentFlags.interstitialEnabled = remoteConfig.getBoolean("INTERSTITIAL_ENABLED")
            ConsentFlags.homeScreenEnabled = remoteConfig.getBoolean("HOME_SCREEN_ENABLED")
            AdUnitIds.HOME_INTERSTITIAL = remoteConfig.getString("HOME_INTERSTITIAL")
            AdUnitIds.APP_OPEN = remoteConfig.getString("APP_OPEN")
            AdUnitIds.SPLASH_INTERSTITIAL = remoteConfig.getString("SPLASH_INTERSTITIAL")
            AdUnitIds.LANGUAGE_NATIVE = remoteConfig.getString("LANGUAGE_NATIVE")
            AppConfig.adsEnabled = remoteConfig.getBoolean("LIVE_CAMERA_AD_ENABLED")
            AdUnitIds.LIVE_CAMERA_NATIVE = remoteConfig.getString("LIVE_CAMERA_NATIVE")
            RemoteFlags.mediaGridSlotEnabled = remoteConfig.getBoolean("SEVEN_WONDERS_AD_ENABLED")
            AdUnitIds.SEVEN_WONDERS_NATIVE = remoteConfig.getString("SEVEN_WONDERS_NATIVE")
            RemoteFlags.placeGridSlotEnabled = remoteConfig.getBoolean("FAMOUS_PLACES_AD_ENABLED")
            AdUnitIds.FAMOUS_PLACES_NATIVE = remoteConfig.getString("FAMOUS_PLACES_NATIVE")
            BannerFlags.adsEnabled = remoteConfig.getBoolean("BANNER_ENABLED")
            BannerFlags.bannerAdUnitId = remoteConfig.getString("BANNER")
            // Sent after every assignment above, so a collector acting on Success sees all the new
            // flags and ids. trySend never suspends; if the channel is already closed, the result
            // is dropped.
            producerScope.trySend(SuccessResult(Unit))
        } else {
            // On failure nothing above is written, so every flag and id keeps its earlier value.
            // The message may be null.
            producerScope.trySend(ErrorResult(RemoteConfigError.FETCHING_FAILED, task.exception?.message))
        }
        // Closing on both paths ends the flow after its single result.
        producerScope.close()
    }
}
