/*
 * Reads one Remote Config string into a producer channel. It fetches and activates the config,
 * reusing cached values for up to 3600 seconds. A mode-0 VideoIdListener then sends the result and
 * closes the channel.
 */
package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal suspend fun ProducerScope<Any>.fetchConfigString(key: String) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
        minimumFetchIntervalInSeconds = 3600L
    }.build()

    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.fetchAndActivate()
        .addOnCompleteListener(VideoIdListener(remoteConfig, key, this, 0))
        .addOnFailureListener(ProducerFailureListener(this,0))
    // Keeps the producer suspended until the listener closes the channel.
    awaitClose { }
}
