/*
 * A grab-bag of stateless helpers covering Android bitmaps, 64-bit packed layout constraints, a
 * Long-encoded duration format with an ISO-style parser, host-name and IPv6 canonicalisation, and
 * a few Compose helpers for activity results and scrolling. Most functions are pure and hand
 * results to one another: offsetConstraints and coerceConstraints go through checkedConstraints,
 * then packConstraints, then bitsForSize. parseIsoDuration feeds parseDurationLong into
 * toDuration, which ends in durationOfNanos or infiniteDuration. toCanonicalHost relies on
 * decodeIpv6. The only shared mutable state is the appContext/instantAppResult pair, which only
 * the synchronized isInstantApp2 reads and writes.
 */
package app.livemap2

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.a_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.google.android.gms.internal.measurement.L1_2
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.math.roundToLong
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import activity.HostActivity
import app.app.AppFlags
import app.model.DialogData
import app.model.VideoData
import result.DialogType
import result.ErrorResult
import result.LoadingState
import app.result.LocationError
import result.SuccessResult
import bytes.BufferCursor
import bytes.DataBuffer
import changes.Holder3
import common.CommonFunctions
import contracts.ResultContract
import di.ActivityComponent
import durations.DurationMath
import encoding.HexDigits
import entrypoints.ViewModelFactory
import entrypoints.ViewModelFactoryEntryPoint
import fields.DataField
import gestures.Axis
import gestures.FlingHandler
import gestures.ScrollableTarget
import helpers.Failures
import helpers.LazyItems
import images.MarkerImages
import insets.applyInsets
import intents.IntentContract
import interaction.InteractionSource
import intrinsics.ParagraphMeasures
import launcher.LauncherHolder
import launcher.ManagedLauncher
import launcher.RegistryOwnerLocals
import lazylayout.BeyondBoundsInfo
import lazylayout.Interval
import lazylayout.ItemProvider
import lazylayout.PinnedItem
import lazylayout.PinnedItemList
import mapstyles.MapStyles
import navigation.Navigator
import navigation.Route
import navigation.RouteParents
import overscroll.EdgeOverscrollEffect
import overscroll.OverscrollClips
import overscroll.OverscrollDefaults
import overscroll.OverscrollEffect
import overscroll.OverscrollLocals
import paragraph.TextParagraph
import platform.Platform
import registry.ResultRegistryOwner
import requests.BuiltRequest
import requests.RequestBuilder
import runtime.RuntimeFunctions
import shared.MapComposables
import shared.SharedFunctions
import sizes.SizePacking
import support.SupportFunctions
import theme.AppColors
import theme.AppFonts
import timeunits.UnitConversions
import units.ConstraintBits

object BitmapUtils {
    /**
     * Application context that instantAppResult was computed for; isInstantApp2 compares it by
     * identity to decide whether the cached answer still applies.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Cached instant-app answer, or null when nothing valid is cached; cleared before each
     * recomputation.
     */
    @JvmField
    var instantAppResult: Boolean? = null

    /**
     * Resolves the activity's entry point and casts it to ActivityComponent, which throws
     * ClassCastException if it is something else. Builds the factory from that component's
     * view-model keys, the given factory, and a third argument made from the app and retained
     * components.
     */
    fun createCacheLoader(componentActivity: HostActivity, factory: b0_2): ViewModelFactory {
        val holder = SharedFunctions.entryPoint(
            ViewModelFactoryEntryPoint::class.java,
            componentActivity
        ) as ActivityComponent
        val keys = holder.viewModelKeys()
        return ViewModelFactory(
            keys,
            Objects.requireNonNull(factory),
            L1_2(6, holder.appComponent, holder.retainedComponent)
        )
    }

    /**
     * Runs block on a fresh RequestBuilder for id and only then stores a DataField under the
     * "data" key, so anything the block put under that key is replaced before the BuiltRequest is
     * built.
     */
    fun buildWithId(id: String, block: RequestBuilder.() -> Unit): BuiltRequest {
        val builder = RequestBuilder(id)
        builder.block()
        builder.fields["data"] = DataField("data", SupportFunctions.fieldValue(""))
        return BuiltRequest(builder)
    }

    fun getBitmapByteCount(bitmap: Bitmap): Int {
        // check throws IllegalStateException for a recycled bitmap; the message carries its width,
        // height and config to identify it.
        check(!bitmap.isRecycled) {
            "Cannot obtain size for recycled bitmap: $bitmap " +
                    "[${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        }
        try {
            // allocationByteCount reports the size of the pixel allocation; if it throws, the
            // fallback estimates width × height × bytes per pixel, e.g. a 100 × 50 RGB_565 bitmap
            // gives 100 × 50 × 2 = 10,000.
            return bitmap.allocationByteCount
        } catch (ignored: Exception) {
            // Estimate from the dimensions and the bytes per pixel of the config.
            return bitmap.width * bitmap.height * if (bitmap.config == Bitmap.Config.ALPHA_8) {
                1
            } else if (bitmap.config == Bitmap.Config.RGB_565 ||
                bitmap.config == Bitmap.Config.ARGB_4444
            ) {
                2
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                bitmap.config == Bitmap.Config.RGBA_F16
            ) {
                8
            } else {
                4
            }
        }
    }

    /**
     * 尝试获取资源的可读名称，如果无法获取，则返回其整数ID。
     * @param context Context用于访问Resources
     * @param resId 资源的整数ID
     */
    fun getResourceNameOrId(context: Context, resId: Int): String {
        // Android resource ids keep a nonzero package byte in their top 8 bits, so any value up to
        // 0xFFFFFF, negatives included, skips the lookup entirely.
        return if (resId <= 0xFFFFFF) {
            // 不是资源ID，直接返回数字
            resId.toString()
        } else {
            try {
                context.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                // 无法获取资源名称，退回到ID
                resId.toString()
            }
        }
    }

    /**
     * Yields this route first, then each result of RouteParents.selector applied to the previous
     * element; generateSequence stops at the first null, so the last element is the route whose
     * selector result is null.
     */
    fun Route.toRouteHolder(): Sequence<Route> = generateSequence(this, RouteParents.selector)

    /**
     * Bitmap.Config.HARDWARE exists only from API 26; the short-circuit keeps older versions from
     * touching it, and a null config gives false.
     */
    fun isHardwareConfig(config: Bitmap.Config?): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                config == Bitmap.Config.HARDWARE
    }

    /**
     * Synchronized on the object so the read-compare-write of appContext and instantAppResult
     * happens as one step across threads.
     */
    @Synchronized
    fun Context.isInstantApp2(): Boolean {
        val applicationContext = this.applicationContext
        // A cache hit needs both fields set and the same application context by identity; any
        // other context forces a fresh check.
        if (appContext != null && instantAppResult != null && appContext === applicationContext) {
            return instantAppResult!!
        }
        // Clearing first means that if isInstantApp3 throws, the cache is left with a null result
        // and the next call recomputes instead of reusing an old answer.
        instantAppResult = null
        val isInstantApp = isInstantApp3(this)
        instantAppResult = isInstantApp
        appContext = applicationContext
        return instantAppResult!!
    }

    private fun isInstantApp3(context: Context): Boolean {
        // When the platform API is available, the package manager answers directly; otherwise the
        // app counts as instant only if the named runtime class can be loaded through this
        // context's class loader.
        if (Platform.hasInstantAppApi()) {
            return context.applicationContext.packageManager.isInstantApp
        }
        var result: Boolean
        try {
            val contextClassLoader = context.classLoader
            val gmsCoreClass =
                contextClassLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
            result = true
        } catch (exception: ClassNotFoundException) {
            result = false // unable to find the marker class
        }
        return result
    }

    fun isWithinConstraints(target: Long, other: Long): Boolean {
        // other carries the width in its upper 32 bits and the height in its lower 32; both bounds
        // are inclusive, and the width is tested first so the height is never read when it already
        // fails, e.g. width 120 against 0..100 returns false.
        val minWidth = ConstraintBits.minWidth(target)
        val maxWidth = ConstraintBits.maxWidth(target)
        val w = (other shr 32).toInt()
        if (minWidth > w || w > maxWidth) {
            return false
        }
        val minHeight = ConstraintBits.minHeight(target)
        val maxHeight = ConstraintBits.maxHeight(target)
        val h = (other and 0xFFFFFFFFL).toInt()
        return minHeight <= h && h <= maxHeight
    }

    // This function accepts 2 strings and returns a
    // single string where characters of both strings are
    // in alternate positions starting with the first string.
    // The first string can be 1 char longer than the second
    // but nothing else
    fun interleave(str1: String, str2: String): String {
        // check for the range of difference in string length
        if (str1.length - str2.length < 0 || str1.length - str2.length > 1) {
            // The length difference must be 0 or 1, so a longer second string or a first string
            // two or more longer is rejected.
            throw IllegalArgumentException("Invalid input received")
        }
        val combinedString = StringBuilder(str1.length + str2.length)

        // Each character of str1 is followed by the same-index character of str2 when one exists,
        // e.g. "abc" and "de" give "adbec", and "ab" and "cd" give "acbd".
        for (pos in str1.indices) {
            combinedString.append(str1[pos])
            if (str2.length > pos) {
                combinedString.append(str2[pos])
            }
        }
        return combinedString.toString()
    }

    /**
     * Returns a copy of the packed constraints [toOffset] by adding [horizontal] pixels to
     * the min and max width and [vertical] pixels to the min and max height.
     *
     * Negative results are clamped to 0 and an infinite max value stays infinite.
     */
    fun offsetConstraints(horizontal: Int, vertical: Int, toOffset: Long): Long {
        // Each bound is shifted and clamped at 0, e.g. minWidth 10 with horizontal -20 gives -10,
        // which becomes 0.
        var newMinWidth = ConstraintBits.minWidth(toOffset) + horizontal
        if (newMinWidth < 0) newMinWidth = 0
        var newMaxWidth = ConstraintBits.maxWidth(toOffset)
        // Int.MAX_VALUE marks an unbounded maximum; it is left untouched because adding to it
        // would overflow and turn it into a finite or negative bound.
        if (newMaxWidth != Int.MAX_VALUE) {
            newMaxWidth += horizontal
            if (newMaxWidth < 0) newMaxWidth = 0
        }

        var newMinHeight = ConstraintBits.minHeight(toOffset) + vertical
        if (newMinHeight < 0) newMinHeight = 0
        var newMaxHeight = ConstraintBits.maxHeight(toOffset)
        if (newMaxHeight != Int.MAX_VALUE) {
            newMaxHeight += vertical
            if (newMaxHeight < 0) newMaxHeight = 0
        }

        // Both bounds move by the same amount and clamp at the same floor, so min ≤ max still
        // holds; a failure here can only come from the packing bit budget, e.g. a max width of
        // 262142 grown by 1 while the height needs 13 bits.
        return checkedConstraints(
            minWidth = newMinWidth,
            maxWidth = newMaxWidth,
            minHeight = newMinHeight,
            maxHeight = newMaxHeight
        )
    }

    /**
     * Same as [offsetConstraints], where bit 1 of [flags] replaces [horizontal] with 0
     * and bit 2 replaces [vertical] with 0.
     */
    fun offsetConstraintsWithDefaults(
        horizontal: Int,
        vertical: Int,
        flags: Int,
        toOffset: Long
    ): Long {
        return offsetConstraints(
            horizontal = if ((flags and 1) != 0) 0 else horizontal,
            vertical = if ((flags and 2) != 0) 0 else vertical,
            toOffset = toOffset
        )
    }

    /**
     * Parses a signed decimal number into a [Long]; a number of more than 16 digits
     * saturates to [Long.MIN_VALUE] or [Long.MAX_VALUE].
     */
    fun parseDurationLong(s: String): Long {
        val n = s.length
        // A single leading sign is skipped only for the digit-count test; the sign itself is
        // handled by toLong or by the saturation branch.
        val startIndex = if (n > 0 && s[0] in "+-") 1 else 0
        // More than 16 digits may not fit in a Long, so such input is scanned before parsing
        // instead of letting toLong overflow.
        if ((n - startIndex) > 16) {
            for (i in startIndex..s.lastIndex) {
                val sc = s[i]
                // ':' is the character right after '9', so this rejects anything that is not a
                // decimal digit; such input goes to toLong, which throws NumberFormatException.
                if (sc < '0' || sc >= ':')
                    return s.removePrefix("+").toLong()
            }
            // An all-digit string of 17 or more digits saturates by sign, e.g.
            // "-99999999999999999999" gives Long.MIN_VALUE; this applies even when the value would
            // fit in a Long.
            return when {
                s[0] == '-' -> Long.MIN_VALUE
                else -> Long.MAX_VALUE
            }
        }
        // An empty string or a bare sign reaches toLong here and throws NumberFormatException.
        return s.removePrefix("+").toLong()
    }

    @Composable
    fun <I, O> rememberActivityLauncher(
        activityContract: ResultContract<I, O>,
        onResult: (O) -> Unit
    ): ManagedLauncher<I, O> {
        // rememberUpdatedState lets the registered callback and the launcher always see the latest
        // contract and onResult without re-registering on every recomposition.
        val currentContract = rememberUpdatedState(activityContract)
        val currentOnResult = rememberUpdatedState(onResult)
        // rememberSaveable keeps the same key across activity recreation, so the registry can
        // deliver a pending result to the relaunched composition under that key.
        val key = rememberSaveable { UUID.randomUUID().toString() }

        // The composition local takes priority; only when it is absent is the Context chain
        // searched.
        var registryOwner: ResultRegistryOwner? = RegistryOwnerLocals.owner.current
        if (registryOwner == null) {
            // Walk the wrapped contexts until one of them owns a registry.
            var context: Context? = LocalContext.current
            while (true) {
                // Peels ContextWrapper layers until one is a ResultRegistryOwner; reaching a
                // context that is not a ContextWrapper ends the search with null, even if that
                // context owns a registry itself.
                if (context is ContextWrapper) {
                    if (context !is ResultRegistryOwner) {
                        context = context.baseContext
                        continue
                    }
                } else {
                    context = null
                }
                break
            }
            registryOwner = context as ResultRegistryOwner?
        }
        if (registryOwner == null) {
            throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
        }
        // The owner must also be a HostActivity, otherwise this cast throws ClassCastException.
        val registry = (registryOwner as HostActivity).resultRegistry

        // The holder and launcher are created once, so callers keep one stable launcher object
        // while the registration inside the holder is replaced.
        val holder = remember { LauncherHolder<I>() }
        val activityResultLauncher = remember { ManagedLauncher(holder, currentContract) }

        // Re-registers whenever the registry, key or contract changes; onDispose unregisters the
        // previous registration before the new one is made and when the caller leaves composition.
        DisposableEffect(registry, key, activityContract) {
            holder.launcher = registry.register(key, activityContract) { currentOnResult.value(it) }
            onDispose { holder.unregister() }
        }

        return activityResultLauncher
    }

    @Composable
    fun Modifier.withScrollGestures(
        scrollState: ScrollableTarget,
        orientation: Axis,
        isScrollGesturesEnabled: Boolean,
        reverseDirection: Boolean,
        flingBehavior: FlingHandler,
        interactionSource: InteractionSource,
    ): Modifier {
        val context = LocalContext.current
        // An overscroll effect exists only when a config is provided; it is remembered per context
        // and config, and the shared no-op effect is used otherwise.
        val overscrollConfig = OverscrollLocals.config.current
        val overscrollEffect: OverscrollEffect = if (overscrollConfig != null) {
            remember(context, overscrollConfig) { EdgeOverscrollEffect(context, overscrollConfig) }
        } else {
            OverscrollDefaults.none
        }
        // The axis-specific overscroll clip is applied before the effect's own modifier.
        // reverseDirection is passed unchanged only for horizontal scrolling in RTL and is
        // inverted in every other case, e.g. a vertical list with reverseDirection false passes
        // true.
        return a_2.b(
            this.then(if (orientation == Axis.Vertical) OverscrollClips.vertical else OverscrollClips.horizontal)
                .then(overscrollEffect.effectModifier()),
            scrollState,
            orientation,
            overscrollEffect,
            isScrollGesturesEnabled,
            if (LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Axis.Vertical) reverseDirection else !reverseDirection,
            flingBehavior,
            interactionSource,
            null
        )
    }

    fun pushIntArgument(data: Holder3, index: Int, value: Int) {
        // Each argument index owns one bit of pushedIntMask, so pushing the same index twice for
        // the current operation fails with that parameter's name.
        val bitMask = 1 shl index
        if ((data.pushedIntMask and bitMask) != 0) {
            RuntimeFunctions.fail("Already pushed argument ${data.currentOperation().intParameterName(index)}")
        }
        data.pushedIntMask = data.pushedIntMask or bitMask
        // The current operation's int arguments occupy the last intCount slots of intArgs, e.g.
        // intArgsSize 7, intCount 3 and index 1 write slot 7 - 3 + 1 = 5.
        data.intArgs[data.intArgsSize - data.currentOperation().intCount + index] = value
    }

    fun pushObjectArgument(data: Holder3, index: Int, value: Any?) {
        // Same duplicate check and slot arithmetic as pushIntArgument, applied to
        // pushedObjectMask, objectArgs and objectCount.
        val bitMask = 1 shl index
        if ((data.pushedObjectMask and bitMask) != 0) {
            RuntimeFunctions.fail("Already pushed argument ${data.currentOperation().objectParameterName(index)}")
        }
        data.pushedObjectMask = data.pushedObjectMask or bitMask
        data.objectArgs[data.objectArgsSize - data.currentOperation().objectCount + index] = value
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        return if (drawable is BitmapDrawable) {
            // A BitmapDrawable whose bitmap already matches its intrinsic size returns that same
            // Bitmap instance; otherwise a filtered scaled copy is created.
            if (drawable.bitmap != null) {
                if (intrinsicWidth == drawable.bitmap.width &&
                    intrinsicHeight == drawable.bitmap.height
                ) {
                    drawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                }
            } else {
                // A BitmapDrawable without a bitmap is rejected with IllegalArgumentException
                // instead of being drawn.
                throw IllegalArgumentException("bitmap is null")
            }
        } else {
            // The current bounds are saved because drawing needs the bounds set to the bitmap's
            // area; restoring them afterwards leaves the drawable positioned as before.
            val left = drawable.bounds.left
            val top = drawable.bounds.top
            val right = drawable.bounds.right
            val bottom = drawable.bounds.bottom
            // Intrinsic width and height must be positive; Bitmap.createBitmap throws
            // IllegalArgumentException for a drawable that reports -1 or 0.
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            bitmap
        }
    }

    /** Returns the canonical form of [host], or null if it is not a valid host name or IP address. */
    fun toCanonicalHost(host: String): String? {
        // A colon cannot appear in a host name, so its presence marks an IPv6 literal, with or
        // without surrounding brackets.
        if (host.contains(":")) {
            val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                decodeIpv6(1, host.length - 1, host)
            } else {
                decodeIpv6(0, host.length, host)
            }) ?: return null
            val address = inetAddress.address
            // 16 bytes is the IPv6 case and is written out in compressed text form; a 4-byte
            // result is handled below.
            if (address.size == 16) {
                // Find the longest run of zero groups (at least two) to shorten to "::".
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                while (i < address.size) {
                    var runEnd = i
                    while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                        runEnd += 2
                    }
                    val runLength = runEnd - i
                    // Requiring 4 or more bytes means only runs of two or more zero groups become
                    // "::", so a single zero group is written as a group; the strict > keeps the
                    // first of two equally long runs.
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = i
                        longestRunLength = runLength
                    }
                    // Skips past the run and also past the non-zero group that ended it, which the
                    // inner loop already rejected.
                    i = runEnd + 2
                }
                val result = DataBuffer()
                var pos = 0
                while (pos < address.size) {
                    // For 2001:db8:0:0:0:0:0:1 the run starts at byte 4 with length 10, so the
                    // output is "2001", ":db8", then ":" with pos jumping to 14, then ":1", giving
                    // "2001:db8::1".
                    if (pos == longestRunOffset) {
                        result.writeByte(':'.code)
                        pos += longestRunLength
                        // A run that reaches the end needs a second colon, e.g. "1::" rather than
                        // "1:"; a run at the start gets its second colon from the next group's
                        // separator, giving "::1".
                        if (pos == 16) {
                            result.writeByte(':'.code)
                        }
                        continue
                    }
                    if (pos > 0) {
                        result.writeByte(':'.code)
                    }
                    val group = (address[pos].toInt() and 0xff) shl 8 or (address[pos + 1].toInt() and 0xff)
                    result.writeHexadecimal(group.toLong())
                    pos += 2
                }
                return result.readString()
            }
            if (address.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$host'")
            }
            return inetAddress.hostAddress
        }
        return try {
            // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException for
            // invalid ones; lowercasing with Locale.US keeps case folding independent of the
            // default locale.
            val result = IDN.toASCII(host).lowercase(Locale.US)
            if (result.isEmpty()) {
                return null
            }
            for (c in result) {
                // Rejects control characters, DEL, anything non-ASCII, and the listed delimiter
                // characters, any of which would break a URL's host part.
                if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                    return null
                }
            }
            result
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun Int.toDuration(unit: DurationUnit): Long =
        if (unit <= DurationUnit.SECONDS) {
            durationOfNanos(UnitConversions.convert(this.toLong(), unit, DurationUnit.NANOSECONDS))
        } else {
            this.toLong().toDuration(unit)
        }

    fun Long.toDuration(unit: DurationUnit): Long {
        // The bound is the largest nanosecond count the nanosecond form accepts, converted into
        // the input unit. Values inside it are stored as nanoseconds, e.g. 5 SECONDS gives
        // 5,000,000,000 ns, encoded as 10,000,000,000.
        val maxNsInUnit = UnitConversions.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
        if (this in -maxNsInUnit..maxNsInUnit) {
            return durationOfNanos(UnitConversions.convert(this, unit, DurationUnit.NANOSECONDS))
        }
        // Larger values are converted to milliseconds with TimeUnit.convert, which saturates
        // instead of overflowing. They are then clamped so that shifting left and adding the flag
        // bit in infiniteDuration stays within a Long.
        val valueInMs = DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
        return infiniteDuration(CommonFunctions.coerceIn(valueInMs, -4611686018427387903L, 4611686018427387903L))
    }

    /**
     * Maps 0, 1 and 2 to names; any other value is shown as Invalid with the number included.
     */
    fun stateName(value: Int): String = when (value) {
        0 -> "Blocking"
        1 -> "Optional"
        2 -> "Async"
        else -> "Invalid(value=$value)"
    }

    /** XORs every byte the cursor visits with [key], repeating the key. */
    fun xorCursor(data: BufferCursor, key: ByteArray) {
        // j carries across segments, so the key continues where the previous segment stopped, e.g.
        // with a 3-byte key and a 4-byte first segment the next segment starts at key[1].
        var j = 0
        val s = key.size
        do {
            val arr = data.data
            var i = data.start
            val limit = data.end
            // A segment without a backing array is skipped and does not advance the key position.
            if (arr != null) {
                while (i < limit) {
                    j %= s
                    arr[i] = (arr[i].toInt() xor key[j].toInt()).toByte()
                    i++
                    j++
                }
            }
            // Throws IllegalStateException once the cursor's offset has reached the buffer's size
            // after a segment.
            if (data.offset == data.buffer!!.size) {
                throw IllegalStateException("no more bytes")
            }
            // The next seek targets the byte after the current segment, or 0 when offset is -1;
            // the loop ends when seek returns -1.
            val offset = data.offset
        } while (data.seek(
                if (offset != -1L) {
                    offset + (data.end - data.start)
                } else {
                    0L
                }
            ) != -1)
    }

    fun checkedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // Checks run in order: width ordering, height ordering, then non-negative minimums.
        // Together they guarantee maxes are non-negative too before packing, and each failure is
        // reported through Failures.throwIllegalArgument.
        if (maxWidth < minWidth) {
            Failures.throwIllegalArgument("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
        }
        if (maxHeight < minHeight) {
            Failures.throwIllegalArgument("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
        }
        if (minWidth < 0 || minHeight < 0) {
            Failures.throwIllegalArgument("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
        }
        return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    /**
     * Minimums are always 0; flag bit 2 makes the width unbounded and flag bit 8 makes the height
     * unbounded, overriding the given maxima.
     */
    fun checkedConstraintsWithDefaults(maxWidth: Int, maxHeight: Int, flags: Int): Long =
        checkedConstraints(
            minWidth = 0,
            maxWidth = if ((flags and 2) != 0) Int.MAX_VALUE else maxWidth,
            minHeight = 0,
            maxHeight = if ((flags and 8) != 0) Int.MAX_VALUE else maxHeight
        )

    fun packFloats(val1: Float, val2: Float): Long {
        val bits1 = val1.toRawBits().toLong() shl 32
        // The mask is needed because a negative float's raw bits form a negative Int, which toLong
        // would sign-extend over val1's upper half.
        val bits2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
        return bits1 or bits2
    }

    fun createParagraph(
        text: String,
        style: TextStyle,
        constraints: Long,
        density: Density,
        fontResolver: FontFamily.Resolver,
        spanStyles: List<Any?>,
        maxLines: Int,
        defaultsMask: Int
    ): TextParagraph {
        val placeholders = emptyList<Any?>()
        // Bit 0x20 of defaultsMask replaces spanStyles with the empty list; placeholders are
        // always empty.
        val styles = if ((defaultsMask and 0x20) != 0) placeholders else spanStyles
        return TextParagraph(
            ParagraphMeasures(text, style, styles, placeholders, fontResolver, density),
            maxLines,
            false,
            constraints
        )
    }

    /** Returns the largest value the other dimension may take when one dimension is [size]. */
    fun maxAllowedForSize(size: Int): Int = when {
        // The thresholds follow packConstraints' 31-bit budget. A size below 8191 needs 13 bits,
        // leaving 18 for the other dimension, whose largest allowed value is 262142. For example,
        // 10000 needs 15 bits, so the other dimension is capped at 65534, which needs 16.
        size < 8191 -> 262142
        size < 32767 -> 65534
        size < 65535 -> 32766
        size < 262143 -> 8190
        else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    }

    fun parseIsoDuration(s: String): Long {
        if (s.isEmpty()) throw IllegalArgumentException("The string is empty")

        var index = 0
        val first = s[index]
        // A sign is accepted only before 'P' and is applied to the whole result at the end.
        val sign = (if (first == '+' || first == '-') 1 else 0)
        val negative = (sign > 0) and s.startsWith("-")
        var nextIndex = sign + index

        val length = s.length
        // Input that is only a sign, such as "+", has no components and is rejected here.
        if (length <= nextIndex) throw IllegalArgumentException("No components")

        val curChar = s[nextIndex]
        if (curChar != 'P') throw IllegalArgumentException()

        nextIndex += 1
        // A bare "P" or "-P" with no components is rejected.
        if (nextIndex == length) throw IllegalArgumentException()

        var result = 0L
        var prevUnitAbbr: DurationUnit? = null
        var afterT = false

        while (nextIndex < length) {
            if (s[nextIndex] == 'T') {
                // 'T' may appear only once and must be followed by something, so "PT" and "PTT1S"
                // both throw.
                if (afterT || ++nextIndex == length) throw IllegalArgumentException()
                afterT = true
                continue
            }

            var nextNonDigit = nextIndex
            while (nextNonDigit < s.length && s[nextNonDigit] in "+-.0123456789") nextNonDigit++

            val prevValue = s.substring(nextIndex, nextNonDigit)
            if (prevValue.isEmpty()) throw IllegalArgumentException()

            nextIndex += prevValue.length
            // A value running to the end of the string has no unit letter, e.g. "PT5", and is
            // rejected.
            if (nextIndex < 0 || nextIndex >= s.length) throw IllegalArgumentException("Missing unit for value $prevValue")

            val prevUnitChar = s[nextIndex++]
            // Before 'T' only days are accepted and after it only H, M and S, so "P1H" and month
            // or year designators fail.
            val unit = if (!afterT) {
                when (prevUnitChar) {
                    'D' -> DurationUnit.DAYS
                    else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $prevUnitChar")
                }
            } else {
                when (prevUnitChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $prevUnitChar")
                }
            }

            // DurationUnit is ordered from nanoseconds up to days, so this requires strictly
            // decreasing units; both "PT5M1H" and "PT1H1H" throw.
            if (prevUnitAbbr != null && prevUnitAbbr <= unit)
                throw IllegalArgumentException("Unexpected order of duration components")

            prevUnitAbbr = unit
            val dotIndex = prevValue.indexOf('.')
            // Only seconds may carry a fraction, and the dot must not be first. ".5S" or "1.5M" go
            // whole to parseDurationLong, whose toLong throws NumberFormatException.
            if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                // For "PT1.5S" the whole part "1" adds 1,000,000,000 ns here, and the fraction
                // ".5" adds 500,000,000 ns below.
                result = DurationMath.plus(result, parseDurationLong(prevValue.substring(0, dotIndex)).toDuration(unit))
                val fractionStr = prevValue.substring(dotIndex)

                val fraction = fractionStr.toDouble()
                val nanos = UnitConversions.convert(fraction, unit, DurationUnit.NANOSECONDS)
                if (nanos.isNaN()) throw IllegalArgumentException("Duration value cannot be NaN.")
                val roundedNanos = nanos.roundToLong()
                // A rounded fraction within the nanosecond range is stored as nanoseconds;
                // otherwise the same fraction is converted to milliseconds and stored in the
                // millisecond form.
                val fractionDuration = if (roundedNanos in -4611686018426999999L until 4611686018427000000L) {
                    durationOfNanos(roundedNanos)
                } else {
                    durationOfMillis(UnitConversions.convert(fraction, unit, DurationUnit.MILLISECONDS).roundToLong())
                }
                result = DurationMath.plus(result, fractionDuration)
            } else {
                result = DurationMath.plus(result, parseDurationLong(prevValue).toDuration(unit))
            }
        }

        // The raw value holds the count shifted left with the unit flag in bit 0, e.g. -PT1.5S
        // turns 3,000,000,000 into -3,000,000,000 with the flag still 0.
        if (negative) {
            // Negate the value while keeping the unit flag in the lowest bit.
            result = (-(result shr 1) shl 1) + (result.toInt() and 1)
        }
        // The returned Long is the encoded form (count shifted left, plus the unit flag), not a
        // plain nanosecond count.
        return result
    }

    fun MotionEvent.toScreenCoordinate(): ScreenCoordinate {
        // Widens the event's float pixel position to the doubles ScreenCoordinate takes.
        return ScreenCoordinate(x.toDouble(), y.toDouble())
    }

    fun bitsForSize(value: Int) = when {
        // Each threshold is the largest value that bit count can hold with the maximum stored plus
        // one, e.g. 8190 fits in 13 bits. 255 makes any sum exceed 31, so packConstraints rejects
        // the size.
        value < 8191 -> 13
        value < 32767 -> 15
        value < 65535 -> 16
        value < 262143 -> 18
        else -> 255
    }

    /**
     * Returns the pinned item indices that are not already in the beyond-bounds range,
     * followed by every index of that range.
     */
    fun visibleIndices(
        itemProvider: ItemProvider,
        pinnedItems: PinnedItemList,
        beyondBoundsInfo: BeyondBoundsInfo
    ): List<Int> {
        // With no beyond-bounds intervals and no pinned items there is nothing to keep, so an
        // empty list is returned.
        if (!beyondBoundsInfo.intervals.isNotEmpty() && pinnedItems.items.isEmpty()) {
            return emptyList()
        }
        val indices = ArrayList<Int>()
        val intervals = beyondBoundsInfo.intervals
        // The range spans from the smallest interval start to the largest end, gaps included,
        // capped at the last item index. For example, intervals 3..5 and 8..10 with 9 items give
        // 3..8.
        val range = if (intervals.isNotEmpty()) {
            if (intervals.isEmpty()) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            val starts = intervals.content
            var minIndex = (starts[0] as Interval).start
            for (i in 0 until intervals.size) {
                val start = (starts[i] as Interval).start
                if (start < minIndex) minIndex = start
            }
            if (minIndex < 0) {
                throw IllegalArgumentException("negative minIndex")
            }
            if (intervals.isEmpty()) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            val ends = intervals.content
            var maxIndex = (ends[0] as Interval).end
            for (i in 0 until intervals.size) {
                val end = (ends[i] as Interval).end
                if (end > maxIndex) maxIndex = end
            }
            IntRange(minIndex, minOf(maxIndex, itemProvider.itemCount() - 1))
        } else {
            IntRange.EMPTY
        }
        for (i in 0 until pinnedItems.items.size) {
            val item = pinnedItems[i] as PinnedItem
            // Each pinned item's index is looked up again by key, since items may have moved since
            // it was pinned.
            val index = LazyItems.findIndexByKey(item.indexHolder.index(), itemProvider, item.key)
            // Only pinned indices outside the range and within the item count are added, so the
            // range loop below never adds them twice. Pinned index 1 with range 3..8 gives 1, 3,
            // 4, ..., 8.
            if ((index > range.last || range.first > index) && index >= 0 && index < itemProvider.itemCount()) {
                indices.add(index)
            }
        }
        for (index in range) {
            indices.add(index)
        }
        return indices
    }

    /** Remembers a flag that an effect keyed on [interactionSource] keeps up to date. */
    @Composable
    fun rememberVisibility(interactionSource: InteractionSource): MutableState<Boolean> {
        // The flag starts false and is created once; the effect is restarted, and the previous one
        // cancelled, whenever interactionSource changes.
        val isVisible = remember { mutableStateOf(false) }
        LaunchedEffect(interactionSource) { interactionSource.trackActive(isVisible) }
        return isVisible
    }

    /**
     * other packs a width in its upper 32 bits and a height in its lower 32. Each is clamped into
     * the target's range and repacked, e.g. width 500 against 0..300 becomes 300.
     */
    fun intersectConstraints(target: Long, other: Long): Long =
        SizePacking.pack(
            CommonFunctions.coerceIn(
                (other shr 32).toInt(),
                ConstraintBits.minWidth(target),
                ConstraintBits.maxWidth(target)
            ),
            CommonFunctions.coerceIn(
                (other and 0xFFFFFFFFL).toInt(),
                ConstraintBits.minHeight(target),
                ConstraintBits.maxHeight(target)
            )
        )

    /**
     * Coerces the min/max width and height of [constraints] into the ranges of [target].
     */
    fun coerceConstraints(target: Long, constraints: Long) =
        checkedConstraints(
            minWidth = CommonFunctions.coerceIn(
                ConstraintBits.minWidth(constraints), ConstraintBits.minWidth(target), ConstraintBits.maxWidth(target)
            ),
            maxWidth = CommonFunctions.coerceIn(
                ConstraintBits.maxWidth(constraints), ConstraintBits.minWidth(target), ConstraintBits.maxWidth(target)
            ),
            minHeight = CommonFunctions.coerceIn(
                ConstraintBits.minHeight(constraints), ConstraintBits.minHeight(target), ConstraintBits.maxHeight(target)
            ),
            maxHeight = CommonFunctions.coerceIn(
                ConstraintBits.maxHeight(constraints), ConstraintBits.minHeight(target), ConstraintBits.maxHeight(target)
            )
        )

    /**
     * Coerce [height] in between the min/max height constraints.
     */
    fun coerceHeight(height: Int, constraints: Long): Int =
        CommonFunctions.coerceIn(height, ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints))

    /**
     * Coerce [width] in between the min/max width constraints.
     */
    fun coerceWidth(width: Int, constraints: Long): Int =
        CommonFunctions.coerceIn(width, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints))

    /**
     * Throws an [IndexOutOfBoundsException] if the [toIndex] is greater than [size].
     */
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, matching exclusive end indices.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // Get the number of bits we need to represent the dimension in constraints
        val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
        val heightBits = bitsForSize(heightValue)
        val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
        val widthBits = bitsForSize(widthValue)
        // 64 bits hold 2 bits for the width code plus two fields of each dimension, so the width
        // and height widths together may use at most 31 bits.
        if (heightBits + widthBits > 31) {
            throw IllegalArgumentException("Can't represent a width of $widthValue and height of $heightValue in Constraints")
        }
        // Max values are stored +1 so that Int.MAX_VALUE wraps to 0; negative results become 0.
        val maxWidthPlusOne = maxWidth + 1
        val maxWidthValue = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
        val maxHeightPlusOne = maxHeight + 1
        val maxHeightValue = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()

        // The two lowest bits tell how many bits the width uses.
        val focus = when (widthBits) {
            // Codes 0 to 3 stand for 13, 15, 16 and 18 width bits; bitsForSize returns only those
            // values or 255, and 255 has already failed the budget check.
            13 -> 0
            18 -> 3
            15 -> 1
            16 -> 2
            else -> 0
        }
        // Gives offsets 0, 2, 3 and 5 for codes 0 to 3, so minHeight starts at bit 2 + widthBits
        // (15, 17, 18 or 20), right after minWidth.
        val minHeightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
        // Minimums fill bits 2 to 32 and maximums bits 33 to 63. For width 0..100 and height
        // 0..200 (code 0), maxWidth+1 = 101 lands at bit 33 and maxHeight+1 = 201 at bit 46, with
        // both minimums 0.
        return (maxWidthValue.toLong() shl 33) or
                (focus.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (minHeightOffset + 15)) or
                (maxHeightValue.toLong() shl (minHeightOffset + 46))
    }

    /**
     * A null route gives an empty string instead of a prefix with no route.
     */
    fun navigationUri(route: String?): String =
        if (route != null) "android-app://androidx.navigation/" + route else ""

    /** Decodes an IPv6 address from [input] between [start] and [limit], or returns null if it is invalid. */
    fun decodeIpv6(start: Int, limit: Int, input: String): InetAddress? {
        // b is the next output byte; compress is the byte index where the bytes after "::" begin;
        // groupOffset is where the current group's text starts.
        var pos = start
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1

        while (pos < limit) {
            // Sixteen bytes already read means more than eight groups, which is invalid.
            if (b == 16) return null

            val next = pos + 2
            // "::" reserves one zero group by advancing b and records compress. Input ending with
            // "::" stops reading right there.
            if (next <= limit && input.startsWith("::", pos)) {
                // Only one "::" is allowed.
                if (compress != -1) return null
                b += 2
                if (next == limit) {
                    compress = b
                    break
                }
                compress = b
                groupOffset = next
            } else {
                // Every group after the first must be preceded by ':'; a '.' instead means the
                // group just read was the first octet of an embedded IPv4 address.
                if (b != 0) {
                    if (!input.startsWith(":", pos)) {
                        if (input.startsWith(".", pos)) {
                            // An embedded IPv4 address overwrites the last group that was read.
                            val addressStart = b - 2
                            var addressOffset = addressStart
                            var ipv4Pos = groupOffset
                            while (ipv4Pos < limit) {
                                if (addressOffset == 16) return null
                                if (addressOffset != addressStart) {
                                    if (input[ipv4Pos] != '.') return null
                                    ipv4Pos++
                                }
                                var value = 0
                                var groupEnd = ipv4Pos
                                while (groupEnd < limit) {
                                    val c = input[groupEnd]
                                    if (c < '0' || c > '9') break
                                    // No leading zeros.
                                    if (value == 0 && ipv4Pos != groupEnd) return null
                                    value = value * 10 + c.code - '0'.code
                                    if (value > 255) return null
                                    groupEnd++
                                }
                                if (groupEnd - ipv4Pos == 0) return null
                                address[addressOffset] = value.toByte()
                                addressOffset++
                                ipv4Pos = groupEnd
                            }
                            // Exactly four octets must be written; fewer or more make the address
                            // invalid.
                            if (addressOffset == b + 2) {
                                b += 2
                                break
                            }
                        }
                        // Any separator other than ':' or a valid IPv4 tail makes the address
                        // invalid.
                        return null
                    }
                    pos++
                }
                groupOffset = pos
            }

            pos = groupOffset
            var value = 0
            while (pos < limit) {
                val hexDigit = HexDigits.parse(input[pos])
                // HexDigits.parse returns -1 for a character that is not a hex digit, ending the
                // group.
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                pos++
            }
            val groupLength = pos - groupOffset
            // A group needs one to four hex digits, so an empty group, as in ":::", or "12345" is
            // invalid.
            if (groupLength == 0 || groupLength > 4) return null

            address[b] = (value ushr 8 and 0xff).toByte()
            address[b + 1] = (value and 0xff).toByte()
            b += 2
        }

        // Fewer than 16 bytes is valid only with "::". For "1::2", the first group is at bytes
        // 0-1, bytes 2-3 are reserved, and 0x0002 is at 4-5, with compress 4 and b 6. Those two
        // bytes move to 14-15, and bytes 4 to 13 are zeroed.
        if (b != 16) {
            if (compress == -1) return null
            val count = b - compress
            System.arraycopy(address, compress, address, 16 - count, count)
            address.fill(0.toByte(), compress, 16 - b + compress)
        }
        // With a 16-byte array, InetAddress.getByAddress builds the address directly and does no
        // name lookup.
        return InetAddress.getByAddress(address)
    }

    /**
     * Shifts the count left and sets bit 0, which marks the millisecond form of the encoded value.
     */
    fun infiniteDuration(rawValue: Long) =
        ((rawValue shl 1) + 1)

    /**
     * Milliseconds small enough that × 1,000,000 stays within the nanosecond range are stored as
     * nanoseconds; larger ones are clamped and stored in the millisecond form.
     */
    fun durationOfMillis(normalMillis: Long) =
        if (normalMillis in -4611686018426L..4611686018426L) {
            durationOfNanos(normalMillis * 1000000)
        } else {
            infiniteDuration(CommonFunctions.coerceIn(normalMillis, -4611686018427387903L, 4611686018427387903L))
        }

    /**
     * Bit 0 left clear marks the nanosecond form.
     */
    fun durationOfNanos(normalNanos: Long) =
        normalNanos shl 1

    fun isEqualFlag(flag1: Int, flag2: Int): Boolean = flag1 == flag2

    fun isEqualCode(code1: Int, code2: Int): Boolean = code1 == code2
}
