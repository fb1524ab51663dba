/*
 * Works like fetchConfigString but passes mode 1, so an empty fetched string is still sent as
 * SuccessResult. Cached values are reused for up to 3600 seconds, and awaitClose holds the
 * producer until the listener closes it.
 */
package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal suspend fun ProducerScope<Any>.fetchVideoId(key: String) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
        minimumFetchIntervalInSeconds = 3600L
    }.build()

    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.fetchAndActivate()
        .addOnCompleteListener(VideoIdListener(remoteConfig, key, this, 1))
        .addOnFailureListener(ProducerFailureListener(this,1))
    awaitClose { }
}
