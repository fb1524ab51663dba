/*
 * Sets remote config to fetch at most once every 3600 seconds, then starts fetchAndActivate. It
 * hands the result to ConfigCompleteListener together with the producer scope, and stays suspended
 * until that scope is closed.
 */
package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import listeners.ConfigCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal suspend fun fetchRemoteConfigProducer(producerScope: ProducerScope<Any>) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val configBuilder = FirebaseRemoteConfigSettings.Builder()
    configBuilder.minimumFetchIntervalInSeconds = 3600L
    val configurationOptions = configBuilder.build()
    // This task is not awaited, so the fetch starts right after it.
    remoteConfig.setConfigSettingsAsync(configurationOptions)
    val task = remoteConfig.fetchAndActivate()
    task.addOnCompleteListener(ConfigCompleteListener(2, remoteConfig, producerScope))
    // Keeps the producer alive until the listener closes the scope. ON_CONFIG_CLOSE does nothing
    // on close.
    producerScope.awaitClose(UnitResultFunction.ON_CONFIG_CLOSE)
}
