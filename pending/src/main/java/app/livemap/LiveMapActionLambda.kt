package app.livemap

import N.Y0_2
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
import dimensions.DimensionUtils
import directions.TextDirection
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
     * Maps named parameters onto the fields: textValue goes to first, holder to second and options
     * to third, with selector 1.
     */
    constructor(
        textValue: N0.A_2,
        holder: H.g_2,
        options: N0.n_2,
        onValueChange: A.s_2,
        onImeAction: t_2,
    ) : this(holder, options, textValue, onValueChange, onImeAction, 1)

    /**
     * The selector picks a branch, and each branch casts the fields to the types it expects.
     * Constructing with mismatched types fails with ClassCastException here.
     */
    override fun invoke(input: Any?): Any? {
        var address: Address? = null
        var fallback: Any? = null
        when (selector) {
            0 -> {
                val scope = input as y0.F_2
                scope.b()
                val alpha = (second as H.q_2).b.h()
                // Nothing is drawn while alpha is zero.
                if (alpha != 0.0f) {
                    val selection = (first as N0.A_2).b
                    val textRangeMarker = H0.H_2.c
                    // The selection is packed into a Long, and its upper 32 bits hold one offset.
                    // For example, (5 shl 32) or 9 gives 5 here. That offset is mapped through the
                    // third argument before the layout lookup.
                    val transformedOffset = (third as N0.u_2).b((selection shr 32).toInt())
                    val state = (fourth as a0_2).d()
                    val layoutResult = state?.a
                    // With no layout yet, an all-zero rect stands in for the cursor position.
                    val cursorRect = if (layoutResult != null) layoutResult.c(transformedOffset) else f0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    val cursorWidth = scope.z(o0_2.a)
                    val halfWidth = cursorWidth / 2
                    val cursorX = J7.d_2.i(J7.d_2.k(cursorRect.a + halfWidth, f0.f_2.d(scope.e.d()) - halfWidth), halfWidth)
                    val start = q0.c_2.d(cursorX, cursorRect.b)
                    val end = q0.c_2.d(cursorX, cursorRect.d)
                    i0.d_2.W(scope, fifth as g0.o_2, start, end, cursorWidth, alpha, 432)
                }
                return Unit
            }
            1 -> {
                val target = input as H.D_2
                val node = (second as H.g_2).a_3
                target.h = first as N0.A_2
                target.i = third as N0.n_2
                target.c = fourth as Function1<*, *>
                target.d = fifth as Function1<*, *>
                target.e = node?.D
                target.f = node?.E
                var localValue: T0_2? = null
                if (node != null) {
                    localValue = y0.f_2.i(node, z0.j0_2.q) as T0_2
                    fallback = localValue
                }
                target.g = localValue
                return Unit
            }
            2 -> {
                val entry = input as R1.l_2
                (second as Ref.BooleanRef).element = true
                val list = third as List<Any?>
                // Slices from the last consumed index up to and including the entry, then advances
                // the index. For example, a stored index of 2 with the entry at 4 passes items
                // 2..4 and stores 5. If the stored index exceeds the entry's position, subList
                // throws. An entry not in the list passes an empty list and leaves the index
                // alone.
                val indexOf = list.indexOf(entry)
                val entries: List<Any?>
                if (indexOf != -1) {
                    val lastIndex = first as Ref.IntRef
                    val fromIndex = lastIndex.element
                    val toIndex = indexOf + 1
                    entries = list.subList(fromIndex, toIndex)
                    lastIndex.element = toIndex
                } else {
                    entries = emptyList()
                }
                val destination = entry.q
                (fourth as R1.F_2).a(destination, fifth as Bundle, entry, entries)
                return Unit
            }
            3 -> {
                val effectScope = input as N.J_2
                val popup = second as X0.w_2
                val params = popup.D
                // The popup is added to the window before j is called with it.
                popup.C.addView(popup, params)
                popup.j(third as Function0<*>, first as X0.A_2, fourth as String, fifth as T0.k_2)
                return C.s_2(5, popup)
            }
            4 -> {
                val effectScope = input as N.J_2
                val launcher = I4.a_2(14, fifth as Y0_2 as N.c0_2)
                val registry = third as c.k_2
                val key = first as String
                val indexByKey = registry.b
                // A request code is assigned only the first time a key is seen. Numbers are drawn
                // until one is absent from the code-to-key map, and both maps are then updated
                // together so each stays the inverse of the other. If the sequence runs dry,
                // NoSuchElementException is thrown.
                if (indexByKey[key] == null) {
                    // Pick a request code that is not yet in use.
                    val generator = f.c_2.e
                    val iterator = (d7.k_2.N(d7.g_2(generator, F0.r_2())) as d7.a_2).iterator()
                    var number: Number
                    var intValue: Int
                    var keyByIndex: MutableMap<Int, String>
                    do {
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Sequence contains no element matching the predicate.")
                        }
                        number = iterator.next() as Number
                        intValue = number.toInt()
                        keyByIndex = registry.a
                    } while (keyByIndex.containsKey(intValue))
                    val requestCode = number.toInt()
                    keyByIndex.put(requestCode, key)
                    indexByKey.put(key, requestCode)
                }
                val contract = fourth as q0.c_2
                // This replaces any callback already stored for the key, so only the latest
                // launcher gets results.
                registry.e.put(key, f.b_2(launcher, contract))
                val pendingResults = registry.f
                // A result that arrived while no callback was registered is delivered now and
                // removed, so it is handled only once.
                if (pendingResults.containsKey(key)) {
                    val pending = pendingResults.get(key)
                    pendingResults.remove(key)
                    launcher.f(pending)
                }
                val sdk = Build.VERSION.SDK_INT
                val savedState = registry.g
                // From SDK 34 the typed getter is used. Older versions read an untyped Parcelable
                // and keep it only if it is an f.a_2; any other type yields fallback, which is
                // still null on this path.
                val restored: Any? = if (sdk >= 34) {
                    o1.d_2.a(savedState, key, f.a_2::class.java)
                } else {
                    val resultClass = f.a_2::class.java
                    val parcelable = savedState.getParcelable<Parcelable>(key)
                    if (resultClass.isInstance(parcelable)) parcelable else fallback
                }
                val result = restored as f.a_2?
                if (result != null) {
                    savedState.remove(key)
                    launcher.f(contract.U(result.e, result.q))
                }
                val callback = f.d_2(registry, key, contract)
                val holder = second as d.a_2
                holder.a = callback
                return C.s_2(6, holder)
            }
            5 -> {
                val listScope = input as A.g_2
                val items = second as X.q_2
                val size = items.size
                val keyFactory = J.I_2(items, 4)
                val lambda = ListItemLambda(
                    items,
                    third as N.c0_2,
                    first as Context,
                    fourth as LanguageScreenViewModel,
                    fifth as N.c0_2,
                )
                listScope.l0(size, keyFactory, V.b_2(true, -632812321, lambda))
                return Unit
            }
            6 -> {
                val liveButton = input as LiveButton
                val direction = liveButton.direction
                Log.d("HomeScreen", "HomeScreen: " + direction)
                val myLocation = TextDirection.MY_LOCATION
                val navHost = third as R1.F_2
                val dataState = fifth as N.c0_2
                if (direction == myLocation) {
                    val context = second as Context
                    // Checks run in a fixed order: the first two permissions, then the GPS
                    // provider, then network. The first failing check shows its dialog and returns
                    // without navigating. The i < 2 bound requires at least two entries in
                    // LocationPermissions.all.
                    val permissions = LocationPermissions.all
                    var i = 0
                    while (true) {
                        val showDialog = fourth as N.c0_2
                        val dialogState = first as N.c0_2
                        val dialog: DialogData
                        if (i < 2) {
                            // A result of 0 counts as passing; the loop then moves to the next
                            // permission.
                            if (G7.b_2.m(context, permissions[i]) == 0) {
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
            7 -> {
                val dialogType = input as DialogType
                (second as LiveMapScreenViewModel).mutableLocation.value = null
                BitmapUtils.setBooleanState(fifth as N.c0_2, false)
                // Branches follow the constant's ordinal, so reordering DialogType changes which
                // action runs. Ordinals above 2 do nothing. The location and flag are cleared
                // before any branch runs.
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
                val bitmap = input as Bitmap
                (first as N.c0_2).value = bitmap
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
                // An empty collection skips the scan, so the video is always added to an empty
                // list.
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
                    // A new list is built instead of adding to the current one, so the stored
                    // value becomes a different instance.
                    val updated = value.toMutableList()
                    updated.add(VideoThumbnail(videoData, bitmap))
                    flow.value = updated
                    Log.d("LiveMapScreenViewModel", "mergeVideosData: List " + flow.value)
                }
                val selectedVideo = (fourth as N.c0_2).value as VideoData?
                if (id == (if (selectedVideo != null) selectedVideo.id else fallback)) {
                    val found: Boolean = true
                    (fifth as N.c0_2).value = found
                }
                return Unit
            }
            9 -> {
                val listScope = input as A.g_2
                val value = (second as N.c0_2).value as List<*>
                val size = value.size
                val keyFactory = J.I_2(value, 12)
                val lambda = ListItemLambda(
                    value,
                    third as e0.g_2,
                    first as N.c0_2,
                    fourth as N.c0_2,
                    fifth as N.c0_2,
                )
                listScope.l0(size, keyFactory, V.b_2(true, -632812321, lambda))
                return Unit
            }
            else -> {
                val result = input as f.a_2
                // Only a result code of -1 is handled, and only the first recognition result is
                // used.
                if (result.e == -1) {
                    val data = result.q
                    val stringArrayListExtra: ArrayList<String>? =
                        if (data != null) data.getStringArrayListExtra("android.speech.extra.RESULTS") else null
                    if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                        val spoken = stringArrayListExtra[0]
                        val query = fourth as N.c0_2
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
                            (fifth as N.c0_2).value = location
                        } else {
                            Toast.makeText(first as Context, "Can't find address", 0).show()
                        }
                        // The delayed runnable is posted 4000 ms later whether or not the lookup
                        // succeeded.
                        Handler(Looper.getMainLooper()).postDelayed(com.mapbox.bindgen.a_2(2), 4000L)
                    }
                }
                return Unit
            }
        }
    }
}
