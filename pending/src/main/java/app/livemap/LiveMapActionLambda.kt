/*
 * Runs one callback body chosen by selector, casting the five captured arguments and the input to
 * what that branch expects. Selectors 5 and 9 give a list scope a row count, a J.I_2 value and a
 * ListItemLambda wrapped by V.b_2. Selector 7 reacts to a chosen dialog type by clearing the
 * location, setting the fifth state to false and calling B on one of three d.g_2 arguments.
 * Selector 8 stores a loaded bitmap, adds the video to the view model's thumbnail list when its id
 * is new, and flags a match with the selected video.
 */
package app.livemap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import app.livemap2.BitmapUtils
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import result.DialogType
import dimensions.HomeButtonActions
import types.HomeDestination
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.livecamera.screen.ListItemLambda
import app.model.DialogData
import app.model.LiveButton
import app.model.VideoData
import permissions.LocationPermissions
import videos.VideoThumbnail
import z0.T0_2

// Arguments arrive in caller order: the third one is stored as [first].
class LiveMapActionLambda(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val selector: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The meaning of input and of each captured field depends on selector, so a mismatched
     * argument throws ClassCastException at its cast. address is never assigned in any branch, and
     * fallback stays null and is read only in selector 8.
     */
    override fun invoke(input: Any?): Any? {
        var address: Address? = null
        var fallback: Any? = null
        when (selector) {
            5 -> {
                val listScope = input as A.g_2
                val items = second as X.q_2
                val size = items.size
                // The row count is read before l0 is called, so l0 gets the list length as it is
                // when invoke runs; selector 9 passes 12 to J.I_2 where this branch passes 4.
                val keyFactory = J.I_2(items, 4)
                val lambda = ListItemLambda(
                    items,
                    third as MutableState,
                    first as Context,
                    fourth as LanguageScreenViewModel,
                    fifth as MutableState,
                )
                // V.b_2 gets true, a fixed int and the row lambda, and selector 9 passes the same
                // fixed int.
                listScope.l0(size, keyFactory, V.b_2(true, -632812321, lambda))
                return Unit
            }
            7 -> {
                val dialogType = input as DialogType
                (second as LiveMapScreenViewModel).mutableLocation.value = null
                // The location is cleared and the fifth state set to false before the dialog type
                // is examined, so both happen for every type, including ordinals above 2, which
                // then do nothing more.
                BitmapUtils.setBooleanState(fifth as MutableState, false)
                // Ordinal 0 calls B on the third argument with the fine and coarse location
                // permission names, 1 calls B on the first argument with a location source
                // settings intent, and 2 calls B on the fourth argument with a wireless settings
                // intent.
                when (dialogType.ordinal) {
                    0 -> {
                        val ss = arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION",
                        )
                        (third as d.g_2).B(ss)
                    }
                    1 -> {
                        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                        (first as d.g_2).B(intent)
                    }
                    2 -> {
                        val intent = Intent("android.settings.WIRELESS_SETTINGS")
                        (fourth as d.g_2).B(intent)
                    }
                }
                return Unit
            }
            8 -> {
                // The bitmap goes into the first state before the duplicate check, so it is kept
                // even when the video is already listed.
                val bitmap = input as Bitmap
                (first as MutableState).value = bitmap
                val model = second as LiveMapScreenViewModel
                val videoData = third as VideoData
                Log.d("LiveMapScreenViewModel", "mergeVideosData: " + videoData)
                val flow = model.mutableVideos
                val value = flow.value as MutableList<VideoThumbnail>
                val iterable: Iterable<VideoThumbnail> = value
                val isCollection = iterable is Collection<*>
                val id = videoData.id
                // Add the video only if no entry with the same id exists yet.
                var matched = false
                // An empty Collection skips the scan and leaves matched false; anything else is
                // walked until the first equal id. Example: listed ids [3, 7] and videoData.id 7
                // set matched, so nothing is added.
                if (!isCollection || !(iterable as Collection<*>).isEmpty()) {
                    val iterator = iterable.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as VideoThumbnail).video.id == id) {
                            matched = true
                            break
                        }
                    }
                }
                if (!matched) {
                    // A new list is built and assigned rather than adding to value in place, so
                    // the flow receives a different instance. Example: ids [3] plus a new id 5
                    // gives [3, 5].
                    val updated = value.toMutableList()
                    updated.add(VideoThumbnail(videoData, bitmap))
                    flow.value = updated
                    Log.d("LiveMapScreenViewModel", "mergeVideosData: List " + flow.value)
                }
                // With no selected video the id is compared with fallback, which is null, so that
                // case matches only a null id. The fifth state becomes true on a match and is
                // never set back to false here.
                val selectedVideo = (fourth as MutableState).value as VideoData?
                if (id == (if (selectedVideo != null) selectedVideo.id else fallback)) {
                    val found: Boolean = true
                    (fifth as MutableState).value = found
                }
                return Unit
            }
            9 -> {
                val listScope = input as A.g_2
                // Rows come from the second state's current value instead of a fixed list, so they
                // reflect that list at the moment invoke runs.
                val value = (second as MutableState).value as List<*>
                val size = value.size
                val keyFactory = J.I_2(value, 12)
                val lambda = ListItemLambda(
                    value,
                    third as e0.g_2,
                    first as MutableState,
                    fourth as MutableState,
                    fifth as MutableState,
                )
                listScope.l0(size, keyFactory, V.b_2(true, -632812321, lambda))
                return Unit
            }
        }
    }
}
