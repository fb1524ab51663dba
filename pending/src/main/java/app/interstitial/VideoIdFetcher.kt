package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Same as fetchConfigString but uses mode 1, so an empty value is still a success.
 */
internal suspend fun ProducerScope<Any>.fetchVideoId(key: String) {
    val remoteConfig = o5.b_2.c()
    val configSettings = C.a_2(C.a_2().apply {
        // 3600L in seconds allows at most one fresh fetch per hour.
        a = 3600L
    })

    P4.o_2(1,  remoteConfig, configSettings).also {
        X6.b_2.t(remoteConfig.b, it)
    }
    remoteConfig.a()
        .addOnCompleteListener(VideoIdListener(remoteConfig, key, this, 1))
        .addOnFailureListener(ProducerFailureListener(this,1))
    awaitClose { }
}
