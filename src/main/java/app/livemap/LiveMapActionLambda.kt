package app.livemap

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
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
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import result.DialogType
import dimensions.DimensionUtils
import directions.TextDirection
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.model.DialogData
import app.model.LiveButton
import app.model.VideoData
import permissions.LocationPermissions

// Arguments arrive in caller order: the third one is stored as [first].
@Suppress("UNCHECKED_CAST")
class LiveMapActionLambda(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val selector: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The selector picks a branch, and each branch casts the fields to the types it expects.
     * Constructing with mismatched types fails with ClassCastException here.
     */
    override fun invoke(input: Any?): Any? {
        var address: Address? = null
        var fallback: Any? = null
        when (selector) {
            6 -> {
                val liveButton = input as LiveButton
                val direction = liveButton.direction
                Log.d("HomeScreen", "HomeScreen: " + direction)
                val myLocation = TextDirection.MY_LOCATION
                val navHost = third as NavController
                val dataState = fifth as MutableState<*>
                if (direction == myLocation) {
                    val context = second as Context
                    // Checks run in a fixed order: the first two permissions, then the GPS
                    // provider, then network. The first failing check shows its dialog and returns
                    // without navigating. The i < 2 bound requires at least two entries in
                    // LocationPermissions.all.
                    val permissions = LocationPermissions.all
                    var i = 0
                    while (true) {
                        val showDialog = fourth as MutableState<Boolean>
                        val dialogState = first as MutableState<DialogData?>
                        val dialog: DialogData
                        if (i < 2) {
                            // A result of 0 counts as passing; the loop then moves to the next
                            // permission.
                            if (ContextCompat.checkSelfPermission(context, permissions[i]) == 0) {
                                i++
                                continue
                            }
                            dialog = DialogData(
                                context.getString(2131689587),
                                context.getString(2131689586),
                                2131165367,
                                context.getString(2131689572),
                                context.getString(2131689521),
                                DialogType.LOCATION_PERMISSION,
                            )
                        } else {
                            val locationManager = context.getSystemService("location") as LocationManager
                            if (!locationManager.isProviderEnabled("gps")) {
                                dialog = DialogData(
                                    context.getString(2131689570),
                                    context.getString(2131689569),
                                    2131165356,
                                    context.getString(2131689553),
                                    context.getString(2131689521),
                                    DialogType.ENABLE_GPS,
                                )
                            } else {
                                val manager = context.getSystemService("connectivity") as ConnectivityManager
                                val activeNetwork = manager.activeNetwork
                                if (activeNetwork != null) {
                                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                                    // Any one of the three checked transports counts as connected.
                                    // A null network or null capabilities falls through to the
                                    // network dialog.
                                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1)
                                            || networkCapabilities.hasTransport(0)
                                            || networkCapabilities.hasTransport(3))
                                    ) {
                                        // Leaving the loop is the only way the my-location path
                                        // reaches navigation.
                                        break
                                    }
                                }
                                dialog = DialogData(
                                    context.getString(2131689671),
                                    context.getString(2131689670),
                                    2131165373,
                                    context.getString(2131689729),
                                    context.getString(2131689521),
                                    DialogType.ENABLE_NETWORK,
                                )
                            }
                        }
                        dialogState.value = dialog
                        DimensionUtils.setDialogVisible(showDialog, true)
                        return Unit
                    }
                }
                // Reached for any other direction, or for my-location once every check has passed.
                DimensionUtils.navigate(liveButton, dataState.value as Boolean?, navHost)
                return Unit
            }
            else -> {
                val result = input as ActivityResult
                // Only a result code of -1 is handled, and only the first recognition result is
                // used.
                if (result.resultCode == -1) {
                    val data = result.data
                    val stringArrayListExtra: ArrayList<String>? =
                        if (data != null) data.getStringArrayListExtra("android.speech.extra.RESULTS") else null
                    if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                        val spoken = stringArrayListExtra[0]
                        val query = fourth as MutableState<String>
                        query.value = spoken
                        second as MyLocationScreenViewModel
                        val geocoder = third as Geocoder
                        try {
                            // At most one match is requested. Any exception from the geocoder is
                            // printed and treated as no match.
                            val fromLocationName = geocoder.getFromLocationName(spoken, 1)
                            if (fromLocationName != null && !(fromLocationName as Collection<*>).isEmpty()) {
                                address = fromLocationName[0]
                                fallback = address
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // fallback is set only together with address, so the non-null assertions
                        // below cannot fail.
                        if (fallback != null) {
                            val addressLine = address!!.getAddressLine(0)
                            query.value = addressLine
                            val location = Location("")
                            location.latitude = address!!.latitude
                            location.longitude = address!!.longitude
                            (fifth as MutableState<Location?>).value = location
                        } else {
                            Toast.makeText(first as Context, "Can't find address", 0).show()
                        }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
