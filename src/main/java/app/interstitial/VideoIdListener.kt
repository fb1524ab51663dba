/*
 * Turns the completion of a Remote Config fetch-and-activate task into one message on a producer
 * channel, then closes the channel. Mode 0 reports an empty string as NO_STRING_FOUND. Any other
 * mode sends whatever string is read, empty included. A failed task gives FETCHING_FAILED in both
 * modes.
 */
package app.interstitial

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.ProducerScope
import result.ErrorResult
import result.RemoteConfigError
import result.SuccessResult

internal class VideoIdListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val key: String,
    private val producerScope: ProducerScope<Any>,
    private val mode: Int
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        when(mode){
            0->{
                if (task.isSuccessful) {
                    // getString returns the activated value for key, or an empty string when none
                    // is set.
                    val videoId = remoteConfig.getString(key)
                    if (videoId.isNotEmpty()) {
                        producerScope.trySend(SuccessResult(videoId))
                    } else {
                        producerScope.trySend(ErrorResult(RemoteConfigError.NO_STRING_FOUND, null))
                    }
                } else {
                    producerScope.trySend(ErrorResult(RemoteConfigError.FETCHING_FAILED, null))
                }
                // Closing here releases the awaitClose in fetchConfigString, so each completed
                // fetch ends its producer.
                producerScope.close()
            }
            else->{
                if (task.isSuccessful) {
                    val videoId = remoteConfig.getString(key)
                    Log.d("VideoLinkRepositoryImpl", "singleVideoId: $videoId")
                    producerScope.trySend(SuccessResult(videoId))
                } else {
                    producerScope.trySend(ErrorResult(RemoteConfigError.FETCHING_FAILED, null))
                }
                // Releases the awaitClose in fetchVideoId in the same way.
                producerScope.close()
            }
        }

    }
}
