/*
 * Bundles four one-argument actions chosen by selector, each reading up to five captured values.
 * Selector 0 draws a cursor when its alpha is non-zero. Selector 1 copies text-field settings and
 * node values into an H.D_2. Selector 2 forwards a back stack entry, together with the entries
 * since the last forwarded one, to a NavHostController. Selector 3 attaches a popup view. The
 * secondary constructor builds selector 1, and its argument order decides which field each value
 * lands in.
 */
package app.livemap

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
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
import dimensions.DimensionUtils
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
     * holder lands in second, options in third, textValue in first, onValueChange in fourth and
     * onImeAction in fifth, which is the layout selector 1 reads back.
     */
    constructor(
        textValue: TextFieldValue,
        holder: H.g_2,
        options: N0.n_2,
        onValueChange: A.s_2,
        onImeAction: t_2,
    ) : this(holder, options, textValue, onValueChange, onImeAction, 1)

    override fun invoke(input: Any?): Any? {
        var address: Address? = null
        var fallback: Any? = null
        when (selector) {
            0 -> {
                val scope = input as y0.F_2
                scope.b()
                val alpha = (second as H.q_2).b.h()
                // A zero alpha draws nothing, and none of the cursor geometry is computed.
                if (alpha != 0.0f) {
                    val selection = (first as TextFieldValue).b
                    val textRangeMarker = H0.H_2.c
                    // The high 32 bits of the selection give the offset mapped through third's b:
                    // a selection of (7 shl 32) or 12 gives 7.
                    val transformedOffset = (third as N0.u_2).b((selection shr 32).toInt())
                    val state = (fourth as a0_2).d()
                    val layoutResult = state?.a
                    // Without a layout result, the cursor rectangle is all zeros, so the cursor is
                    // placed from the origin.
                    val cursorRect = if (layoutResult != null) layoutResult.c(transformedOffset) else f0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    val cursorWidth = scope.z(o0_2.a)
                    // A cursorWidth of 4 gives a halfWidth of 2, the margin used both to shift
                    // cursorRect.a and to bound x against the scope's width.
                    val halfWidth = cursorWidth / 2
                    val cursorX = J7.d_2.i(J7.d_2.k(cursorRect.a + halfWidth, f0.f_2.d(scope.e.d()) - halfWidth), halfWidth)
                    // Both points share cursorX and run from cursorRect.b to cursorRect.d.
                    val start = q0.c_2.d(cursorX, cursorRect.b)
                    val end = q0.c_2.d(cursorX, cursorRect.d)
                    i0.d_2.W(scope, fifth as g0.o_2, start, end, cursorWidth, alpha, 432)
                }
                return Unit
            }
            1 -> {
                val target = input as H.D_2
                val node = (second as H.g_2).a_3
                target.h = first as TextFieldValue
                target.i = third as N0.n_2
                target.c = fourth as Function1<*, *>
                target.d = fifth as Function1<*, *>
                target.e = node?.D
                target.f = node?.E
                var localValue: T0_2? = null
                if (node != null) {
                    // The node-derived values e, f and g stay null when the node is null.
                    localValue = y0.f_2.i(node, z0.j0_2.q) as T0_2
                    fallback = localValue
                }
                target.g = localValue
                return Unit
            }
            2 -> {
                val entry = input as NavBackStackEntry
                (second as Ref.BooleanRef).element = true
                val list = third as List<Any?>
                val indexOf = list.indexOf(entry)
                val entries: List<Any?>
                if (indexOf != -1) {
                    val lastIndex = first as Ref.IntRef
                    val fromIndex = lastIndex.element
                    val toIndex = indexOf + 1
                    // A lastIndex of 0 and an entry at index 2 give entries 0 to 2 and move
                    // lastIndex to 3, so the next call starts after it. An entry before lastIndex
                    // makes subList throw.
                    entries = list.subList(fromIndex, toIndex)
                    lastIndex.element = toIndex
                } else {
                    // An entry missing from the list forwards no entries and leaves lastIndex
                    // unchanged.
                    entries = emptyList()
                }
                val destination = entry.q
                (fourth as NavHostController).a(destination, fifth as Bundle, entry, entries)
                return Unit
            }
            3 -> {
                val effectScope = input as N.J_2
                val popup = second as X0.w_2
                val params = popup.D
                // The popup is added to its container with its stored params before j is called
                // with the remaining values.
                popup.C.addView(popup, params)
                popup.j(third as Function0<*>, first as X0.A_2, fourth as String, fifth as LayoutDirection)
                return C.s_2(5, popup)
            }
        }
    }
}
