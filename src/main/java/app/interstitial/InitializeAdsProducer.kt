package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import listeners.ConfigCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as FetchSettings

/**
 * Keeps the producer open until the completion listener or the collector closes the scope.
 */
internal suspend fun initializeAdsProducer(producerScope: ProducerScope<Any>) {
    val adsManager = ConfigStore.getInstance()
    val configBuilder = FetchSettings()
    // Fetch interval in seconds, so 3600 is one hour.
    configBuilder.minimumFetchIntervalInSeconds = 3600L
    // The options are built from the settings copy after the interval is set, so they carry the
    // one-hour value.
    val configurationOptions = configBuilder.build()
    adsManager.setConfigSettingsAsync(configurationOptions)
    val task = adsManager.fetchAndActivate()
    task.addOnCompleteListener(ConfigCompleteListener(2, adsManager, producerScope))
    // Without this the producer would return before the fetch listener could send a result.
    producerScope.awaitClose(UnitResultFunction.ON_CONFIG_CLOSE)
}
