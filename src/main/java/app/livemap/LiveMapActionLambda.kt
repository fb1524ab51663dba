/*
 * Handles two callbacks chosen by selector, casting five captured arguments and the input per
 * branch. Selector 6 takes a tapped LiveButton: for the my-location destination it checks two
 * location permissions, then the GPS provider, then a usable network, and on the first failing
 * check fills the dialog state and shows it instead of navigating; otherwise it calls
 * HomeButtonActions.navigate. Any other selector treats the input as a speech recognition
 * ActivityResult, puts the first recognized phrase into the query state and geocodes it, then
 * stores the address line and a Location or shows a toast.
 */
package app.livemap

import com.example.livecamera.R
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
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
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.Toast
import com.example.livecamera.presentation.view_models.LanguageScreenViewModel
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import result.DialogType
import dimensions.HomeButtonActions
import types.HomeDestination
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
     * Every path returns Unit. Casts follow the branch chosen by selector, so a wrong argument
     * type throws ClassCastException. address stays null unless geocoding finds a match.
     */
    override fun invoke(input: Any?): Any? {
        var address: Address? = null
        when (selector) {
            6 -> {
                val liveButton = input as LiveButton
                val direction = liveButton.direction
                Log.d("HomeScreen", "HomeScreen: " + direction)
                val myLocation = HomeDestination.MY_LOCATION
                val navHost = third as NavController
                // dataState is read only when navigating, and its value must be a Boolean or null
                // there.
                val dataState = fifth as MutableState<*>
                // Any other destination skips all checks and navigates at once.
                if (direction == myLocation) {
                    val context = second as Context
                    val permissions = LocationPermissions.all
                    var i = 0
                    // The loop ends in one of three ways: continue moves past a granted
                    // permission, break follows a network with a Wi-Fi, cellular or Ethernet
                    // transport and leads to navigation, and return follows showing a dialog.
                    // Example: both permissions granted and GPS on but no active network gives i =
                    // 2, then the ENABLE_NETWORK dialog.
                    while (true) {
                        val showDialog = fourth as MutableState<Boolean>
                        val dialogState = first as MutableState<DialogData?>
                        val dialog: DialogData
                        // i < 2 checks only entries 0 and 1 of LocationPermissions.all, so that
                        // array needs at least two entries.
                        if (i < 2) {
                            // A granted permission counts as passing; the loop then moves to the next
                            // permission.
                            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                                i++
                                continue
                            }
                            // The first denied entry builds this dialog. Example: entry 0 granted
                            // and entry 1 denied make i 1, then this dialog is shown.
                            dialog = DialogData(
                                context.getString(R.string.location_permission_title),
                                context.getString(R.string.location_permission_detail),
                                R.drawable.ic_location_permission,
                                context.getString(R.string.location_permission_action),
                                context.getString(R.string.dialog_cancel),
                                DialogType.LOCATION_PERMISSION,
                            )
                        } else {
                            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                            // GPS is checked only after both permissions pass, and only the GPS
                            // provider counts.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                dialog = DialogData(
                                    context.getString(R.string.enable_gps_title),
                                    context.getString(R.string.enable_gps_detail),
                                    R.drawable.ic_enable_gps,
                                    context.getString(R.string.enable_gps_action),
                                    context.getString(R.string.dialog_cancel),
                                    DialogType.ENABLE_GPS,
                                )
                            } else {
                                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                // A null active network, null capabilities or a network without
                                // any of the three transports falls through to the no-network
                                // dialog.
                                val activeNetwork = manager.activeNetwork
                                if (activeNetwork != null) {
                                    val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                                    if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                    ) {
                                        break
                                    }
                                }
                                dialog = DialogData(
                                    context.getString(R.string.no_network_title),
                                    context.getString(R.string.no_network_detail),
                                    R.drawable.ic_no_network,
                                    context.getString(R.string.no_network_action),
                                    context.getString(R.string.dialog_cancel),
                                    DialogType.ENABLE_NETWORK,
                                )
                            }
                        }
                        // The dialog content is set before the visibility flag, so the dialog is
                        // already filled when it becomes visible.
                        dialogState.value = dialog
                        HomeButtonActions.setDialogVisible(showDialog, true)
                        return Unit
                    }
                }
                // Reached when the destination is not my location or when every check passes;
                // dataState's value is cast to Boolean? here.
                HomeButtonActions.navigate(liveButton, dataState.value as Boolean?, navHost)
                return Unit
            }
            else -> {
                val result = input as ActivityResult
                // Only RESULT_OK is handled, and only the first recognition result is
                // used.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Null data, a missing EXTRA_RESULTS list or an empty list leaves every state
                    // untouched.
                    val data = result.data
                    val stringArrayListExtra: ArrayList<String>? =
                        if (data != null) data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) else null
                    if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                        val spoken = stringArrayListExtra[0]
                        val query = fourth as MutableState<String>
                        // The raw phrase is stored first, so the query keeps it when geocoding
                        // fails; a found address line replaces it later.
                        query.value = spoken
                        second as MyLocationScreenViewModel
                        val geocoder = third as Geocoder
                        try {
                            // Asks for at most one match; any exception is printed and swallowed,
                            // leaving address null.
                            val fromLocationName = geocoder.getFromLocationName(spoken, 1)
                            if (fromLocationName != null && !fromLocationName.isEmpty()) {
                                address = fromLocationName[0]
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (address != null) {
                            val addressLine = address.getAddressLine(0)
                            query.value = addressLine
                            // Only latitude and longitude are copied from the address before the
                            // Location goes into the fifth state.
                            val location = Location("")
                            location.latitude = address.latitude
                            location.longitude = address.longitude
                            (fifth as MutableState<Location?>).value = location
                        } else {
                            // Shown when geocoding throws or finds no match; the first argument
                            // supplies the Context.
                            Toast.makeText(first as Context, "Can't find address", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
