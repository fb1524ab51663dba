package app.interstitial

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Emits one SuccessResult or ErrorResult for key, rejecting an empty value, then the listener
 * closes.
 */
internal suspend fun ProducerScope<Any>.fetchConfigString(key: String) {
    val remoteConfig = o5.b_2.c()
    val configSettings = C.a_2(C.a_2().apply {
        // 3600L in seconds means at most one fresh fetch per hour.
        a = 3600L
    })

    P4.o_2(1,  remoteConfig, configSettings).also {
        X6.b_2.t(remoteConfig.b, it)
    }
    remoteConfig.a()
        .addOnCompleteListener(VideoIdListener(remoteConfig, key, this, 0))
        .addOnFailureListener(ProducerFailureListener(this,0))
    awaitClose { }
}
