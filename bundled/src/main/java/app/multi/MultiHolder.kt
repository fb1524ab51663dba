/*
 * MultiHolder is one class that implements many callback interfaces. Each instance keeps an
 * integer type tag and two untyped slots, payload and extra, which one of several constructors
 * fills. Every method casts those slots to the types it needs, so a method only works on an
 * instance built by the constructor that stores matching objects. The companion holds static
 * helpers: app set ID preferences, crash-report request headers and report parameters, and
 * wrapping a memory-cache hit as an image result. The instance methods cover several jobs:
 * whitespace-aware text boundary stepping, paid-lifecycle preferences, parsing settings responses,
 * ConstraintSet XML parsing, and building image memory-cache keys and checking cached images
 * against them.
 */
package app.multi

import network.HttpRequest

import decode.DataSource

import callback.ResultCallback

import flags.FlagRegistry

import collections.MapUtils
import collections.EmptyMap

import intercept.InterceptorChain

import analytics.LogLevel
import analytics.Analytics

import scaling.SizeCalculator

import core.CrashSettings
import core.ResultHandler

import request.ImageRequestContext
import request.ImageOptions
import request.ImageResult

import app.utils.AppUtils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.Xml
import android.view.View

import com.google.android.gms.internal.ads.Ak
import com.google.android.gms.internal.ads.Cg
import com.google.android.gms.internal.ads.Ct
import com.google.android.gms.internal.ads.Dm
import com.google.android.gms.internal.ads.Dt
import com.google.android.gms.internal.ads.Et
import com.google.android.gms.internal.ads.Gt
import com.google.android.gms.internal.ads.HJ
import com.google.android.gms.internal.ads.I_2
import com.google.android.gms.internal.ads.JJ
import com.google.android.gms.internal.ads.Jn
import com.google.android.gms.internal.ads.KJ
import com.google.android.gms.internal.ads.Kt
import com.google.android.gms.internal.ads.N9
import com.google.android.gms.internal.ads.Np
import com.google.android.gms.internal.ads.Nw
import com.google.android.gms.internal.ads.P5_2
import com.google.android.gms.internal.ads.QG
import com.google.android.gms.internal.ads.Qd
import com.google.android.gms.internal.ads.R5_2
import com.google.android.gms.internal.ads.RF
import com.google.android.gms.internal.ads.RG
import com.google.android.gms.internal.ads.RI
import com.google.android.gms.internal.ads.Rs
import com.google.android.gms.internal.ads.Rw
import com.google.android.gms.internal.ads.S7
import com.google.android.gms.internal.ads.SJ
import com.google.android.gms.internal.ads.UG
import com.google.android.gms.internal.ads.Uw
import com.google.android.gms.internal.ads.V7
import com.google.android.gms.internal.ads.VG
import com.google.android.gms.internal.ads.WC
import com.google.android.gms.internal.ads.WI
import com.google.android.gms.internal.ads.Wi
import com.google.android.gms.internal.ads.Xd
import com.google.android.gms.internal.ads.Xr
import com.google.android.gms.internal.ads.Y7
import com.google.android.gms.internal.ads.Yd
import com.google.android.gms.internal.ads.Z7
import com.google.android.gms.internal.ads.ZI
import com.google.android.gms.internal.ads.ae
import com.google.android.gms.internal.ads.ao
import com.google.android.gms.internal.ads.b0_2
import com.google.android.gms.internal.ads.be
import com.google.android.gms.internal.ads.dJ
import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.fI
import com.google.android.gms.internal.ads.ff
import com.google.android.gms.internal.ads.gj
import com.google.android.gms.internal.ads.hD
import com.google.android.gms.internal.ads.`in`
import com.google.android.gms.internal.ads.iy
import com.google.android.gms.internal.ads.kx
import com.google.android.gms.internal.ads.lw
import com.google.android.gms.internal.ads.nF
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.nw
import com.google.android.gms.internal.ads.q3_2
import com.google.android.gms.internal.ads.r3_2
import com.google.android.gms.internal.ads.rv
import com.google.android.gms.internal.ads.s3_2
import com.google.android.gms.internal.ads.sh
import com.google.android.gms.internal.ads.sy
import com.google.android.gms.internal.ads.ty
import com.google.android.gms.internal.ads.u1_2
import com.google.android.gms.internal.ads.u3_2
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.wc
import com.google.android.gms.internal.ads.xh
import com.google.android.gms.internal.ads.xo
import com.google.android.gms.internal.ads.yd
import com.google.android.gms.internal.ads.yy
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.x1_2

import constraints.ConstraintEntry
import constraints.ConstraintSetBuilder
import constraints.CustomAttributeParser

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.text.BreakIterator
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import app.location2.PlaceSummary

import loader.ImageLoaderState
import loader.KeyBuilderScope

import keys.Keyer

import memory.CacheKey
import memory.CachedImage
import memory.MemoryCacheValue

import size.PixelSize
import size.ScaleSpec
import size.SizeSpec

import settings.SettingsResponse

import util.SamplingUtils
import util.BitmapConfigs

import bitmap.BitmapUtils

import tracking.ResourceTracker

import results.ResultEvent

import tasks.ContinuationListener
import tasks.Task
import tasks.TaskCompletionSource
import tasks.TaskExecutors
import tasks.TaskImpl

import events.EventSink

import text.TextBoundaryIterator
import text.Transcriptable

import logging.CrashLogger

import globals.AppGlobals

import identifiers.IdInfoProvider

import handlers.ActionHandler

import futures.PendingResult

import connection.ConnectionProvider

import config.ClientConfig

import requests.RequestFactory

import jobs.JobRunnable

import posting.StatusRunnable

/**
 * The type tag only changes behaviour in the constructors, getIdInfo, i and y. Every other method
 * ignores it and depends only on what payload and extra hold, so a wrong cast there throws
 * ClassCastException.
 */
@Suppress("DEPRECATION")
class MultiHolder : IdInfoProvider, Transcriptable, ActionHandler, ContinuationListener, q3_2, sy, iy, Dt,
    gj, WC, dJ, fI, KJ, C_2 {

    companion object {
        /**
         * Only the type-28 constructor assigns this, inside a lock on MultiHolder::class.java. The
         * first caller creates a type-0 holder from the application context, and every later
         * caller reuses it.
         */
        @JvmField var instance: MultiHolder? = null
        @JvmField var fallbackInstance: MultiHolder? = null
        private const val SHARED_PREFS_NAME = "app_set_id_storage"
        private const val STORE_APP_SET_ID_LAST_USED_TIME_PREF_KEY = "app_set_id_last_used_time"
        private const val TAG = "AppSet"

        /**
         * Every caller of this helper sees the same private preferences file, so storeLastUsedTime
         * and any reader share the key below.
         */
        @JvmStatic
        fun getAppSetPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        }

        @JvmStatic
        @Throws(ConfigException::class)
        fun storeLastUsedTime(context: Context) {
            val appSetPrefs: SharedPreferences = getAppSetPrefs(context)
            val currentTimeMillis: Long = System.currentTimeMillis()
            // commit() writes synchronously and returns false on failure, which is what lets this
            // method detect a failed write and throw. apply() would give no result to check.
            if (!appSetPrefs.edit()
                    .putLong(STORE_APP_SET_ID_LAST_USED_TIME_PREF_KEY, currentTimeMillis).commit()
            ) {
                val packageName =
                    context.packageName
                Log.e(TAG, "Failed to store app set ID last used time for App $packageName")
                // Callers must handle ConfigException. The timestamp is then not stored, and
                // whatever value was there before stays in place.
                throw ConfigException("Failed to store the app set ID last used time.")
            }
        }

        // Crashlytics request headers.
        private const val HEADER_GOOGLE_APP_ID = "X-CRASHLYTICS-GOOGLE-APP-ID"
        private const val HEADER_CLIENT_TYPE = "X-CRASHLYTICS-API-CLIENT-TYPE"
        private const val HEADER_CLIENT_VERSION = "X-CRASHLYTICS-API-CLIENT-VERSION"
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_DEVICE_MODEL = "X-CRASHLYTICS-DEVICE-MODEL"
        private const val HEADER_OS_BUILD_VERSION = "X-CRASHLYTICS-OS-BUILD-VERSION"
        private const val HEADER_OS_DISPLAY_VERSION = "X-CRASHLYTICS-OS-DISPLAY-VERSION"
        private const val HEADER_INSTALLATION_ID = "X-CRASHLYTICS-INSTALLATION-ID"

        /**
         * Copies fields of the summary into request headers as follows: id becomes the app ID
         * header, name the device model, imageUrl the OS build version, description the display
         * version, and the category's installation ID the installation header. category must
         * really be a CrashSettings or the cast throws.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(
            request: HttpRequest, params: PlaceSummary
        ) {
            putHeader(request, HEADER_GOOGLE_APP_ID, params.id)
            putHeader(request, HEADER_CLIENT_TYPE, "android")
            putHeader(request, HEADER_CLIENT_VERSION, "19.0.3")
            putHeader(request, HEADER_ACCEPT, "application/json")
            putHeader(request, HEADER_DEVICE_MODEL, params.name)
            putHeader(request, HEADER_OS_BUILD_VERSION, params.imageUrl)
            putHeader(request, HEADER_OS_DISPLAY_VERSION, params.description)
            putHeader(request, HEADER_INSTALLATION_ID, (params.category as CrashSettings).installationIds().installationId)
        }

        @JvmStatic
        fun putHeader(
            request: HttpRequest, key: String?, value: String?
        ) {
            // A null value leaves the header unset instead of writing null. The cast requires
            // request.headers to be a real HashMap at run time.
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                (request.headers as HashMap<String?, String?>)[key] = value
            }
        }

        /**
         * rank is written in decimal, so rank 3 becomes "3". The instance entry is added only when
         * code is neither null nor empty, so the map holds three or four entries.
         */
        @JvmStatic
        fun buildReportParams(params: PlaceSummary): HashMap<String, String?> {
            val reportParamsMap: HashMap<String, String?> = HashMap<String, String?>()
            reportParamsMap["build_version"] = params.key
            reportParamsMap["display_version"] = params.link
            reportParamsMap["source"] = Integer.toString(params.rank)
            val buildId: String? = params.code
            if (!TextUtils.isEmpty(buildId)) {
                reportParamsMap["instance"] = buildId
            }
            return reportParamsMap
        }

        /**
         * The drawable uses the request context's resources, so its density comes from there. The
         * data source is always MEMORY_CACHE. Both extras are read with safe casts, so a missing
         * or wrongly typed disk key becomes null and a missing sampled flag becomes false.
         */
        @JvmStatic
        fun buildImageResult(
            chain: InterceptorChain?, options: ImageRequestContext, key: CacheKey, cached: CachedImage
        ): ImageResult {
            val drawable = BitmapDrawable(options.context.resources, cached.bitmap)
            val dataSource: DataSource = DataSource.MEMORY_CACHE
            val cachedExtras = cached.extras
            val diskCacheKey = cachedExtras["coil#disk_cache_key"] as? String
            val isSampled: Boolean = cachedExtras["coil#is_sampled"] as? Boolean ?: false
            val validConfigs = BitmapConfigs.VALID_CONFIGS
            // The is-check also handles a null chain, which then counts as not placeholder-cached.
            val isPlaceholderCached = chain is InterceptorChain && chain.isPlaceholderCached
            return ImageResult(
                drawable,
                options,
                dataSource,
                key,
                diskCacheKey,
                isSampled,
                isPlaceholderCached
            )
        }
    }

    /**
     * type is fixed when the object is built, while payload and extra stay mutable.
     */
    @JvmField val type: Int
    @JvmField var payload: Any? = null
    @JvmField var extra: Any? = null

    /**
     * For type 9, the DataOutputStream in extra writes into the ByteArrayOutputStream in payload
     * (starting at 512 bytes), so bytes written through extra build up in payload. Type 27 leaves
     * both slots null. Any other type gets two fresh AtomicInteger counters that start at 0.
     */
    constructor(i: Int) {
        type = i
        when (type) {
            9 -> {
                val baos = ByteArrayOutputStream(512)
                payload = baos
                extra = DataOutputStream(baos)
            }
            27 -> {}
            else -> {
                payload = AtomicInteger()
                extra = AtomicInteger()
            }
        }
    }

    constructor(i1: Int, any: Any?, other: Any?) {
        type = i1
        payload = any
        extra = other
    }

    /**
     * The order is reversed compared with the three-argument constructor: first goes into extra
     * and second into payload.
     */
    constructor(
        first: Any?, second: Any?, flag: Boolean, i1: Int
    ) {
        type = i1
        extra = first
        payload = second
    }

    constructor(context: Context, i1: Int) {
        type = i1
        when (type) {
            // For type 21, putPreference and removePreference rely on this pair: the package name
            // is used only in their error messages, and every write goes to the private
            // "paid_storage_sp" file.
            21 -> {
                payload = context.packageName
                extra = context.getSharedPreferences(
                    "paid_storage_sp", Context.MODE_PRIVATE
                )
            }
            // For type 22, a_6 reads this pair: the application context from payload and the u1_2
            // options from extra.
            22 -> {
                val u12 = u1_2(5)
                payload = context.getApplicationContext()
                extra = u12
            }
            // For type 28, getIdInfo's non-zero branch uses payload. extra receives the shared
            // type-0 instance, created on first use.
            28 -> {
                val availability = com.google.android.gms.common.e_2.getInstance()
                payload = PlayServicesHolder(context, availability)
                extra = synchronized(MultiHolder::class.java) {
                        if (instance == null) {
                            // This nested call runs the else branch below, so the first type-28
                            // holder also starts the daily scheduled job on that shared instance.
                            instance = MultiHolder(
                                context.applicationContext, 0
                            )
                        }
                        instance
                    }
            }
            else -> {
                // For type 0 and any other unlisted type, payload holds the context and extra a
                // single-thread executor that getIdInfo uses. The scheduler runs JobRunnable(22,
                // this) at once (initial delay 0) and then every 86400 seconds. It is not stored
                // in any field.
                val ses: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                extra = Executors.newSingleThreadExecutor()
                payload = context
                // run the periodic task every 24 hours
                ses.scheduleAtFixedRate(
                    JobRunnable(22, this),
                    0,
                    (24 * 60 * 60).toLong(),
                    TimeUnit.SECONDS
                )
            }
        }
    }

    /**
     * For type 10, the 4-byte scratch in payload is refilled by c() for each 4-byte entry it
     * reads.
     */
    constructor(r1: s3_2) {
        type = 10
        extra = r1
        payload = w0_2(ByteArray(4), 4)
    }

    constructor(r1: Y7) {
        type = 11
        extra = r1
        payload = HashMap<Any?, Any?>()
    }

    constructor(
         a: String?, b: ConnectionProvider, c: ClientConfig
    ) {
        type = 7
        extra = a
        payload = b
    }

    /**
     * A null URL throws before any slot is set, so a type-6 holder always has a non-null String in
     * payload.
     */
    constructor(a: String?, b: RequestFactory) {
        type = 6
        if (a == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        extra = b
        payload = a
    }

    /**
     * Finds the first attribute named "id", turns it into an int key, and then reads parser events
     * until the ConstraintSet end tag, collecting entries into a new builder. The builder is
     * stored in the SparseArray held in extra, and the break after the first id means later
     * attributes are never looked at.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSetBuilder()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            // A value with a slash is looked up by the name after it, so "@+id/header" is looked
            // up as the id resource "header" in the app package. A value without a slash starts as
            // -1 and goes to the numeric path below.
            var identifier: Int = if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                -1
            }
            if (identifier == -1) {
                // The numeric path drops the first character and parses the rest as a decimal int.
                // A non-numeric rest throws NumberFormatException, and the catch blocks further
                // down do not cover it. A single-character value only logs an error, and -1
                // becomes the key.
                if (attributeValue.length > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var constraint: ConstraintEntry? = null
                // Event codes are the XmlPullParser constants: 0 start document, 1 end document, 2
                // start tag, 3 end tag. The loop therefore also stops at the end of the document
                // if no ConstraintSet end tag comes first.
                loop@ while (eventType != 1) {
                    when (eventType) {
                        0 -> parser.name
                        // Constraint, ConstraintOverride, Guideline and Barrier each open a new
                        // current entry. Only ConstraintOverride passes true, Guideline marks its
                        // layout as a guideline, and Barrier sets helperType to 1. The child tags
                        // fill a part of the current entry and throw if no entry is open.
                        2 -> when (parser.name) {
                            "Constraint" -> constraint =
                                ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser), false)
                            "ConstraintOverride" -> constraint =
                                ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser), true)
                            "Guideline" -> {
                                constraint = ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser), false)
                                constraint.layout.isGuideline = true
                            }
                            "Barrier" -> {
                                constraint = ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser), false)
                                constraint.layout.helperType = 1
                            }
                            "PropertySet" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                }
                                constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                            }
                            "Transform" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                }
                                constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                            }
                            "Layout" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                }
                                constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                            }
                            "Motion" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                }
                                constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                            }
                            "CustomAttribute", "CustomMethod" -> {
                                if (constraint == null) {
                                    throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                }
                                CustomAttributeParser.parse(context, parser, constraint.customAttributes)
                            }
                        }
                        // End tags are matched in lower case. Closing a constraint,
                        // constraintoverride or guideline stores the entry under its viewId and
                        // clears it. A Barrier end tag matches nothing, so that entry stays
                        // current until the next opening tag replaces it.
                        3 -> when (parser.name.lowercase(Locale.ROOT)) {
                            "constraintset" -> break@loop
                            "constraint", "constraintoverride", "guideline" -> {
                                constraintSet.constraints.put(constraint!!.viewId, constraint)
                                constraint = null
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The builder is stored even when the key is still -1.
            @Suppress("UNCHECKED_CAST")
            (extra as SparseArray<Any?>).put(identifier, constraintSet)
            break
        }
    }

    /**
     * Wraps the ao from payload in Qd(4, ...), submits it through b() on the object in extra, and
     * attaches a listener built from the result and `in`(3, ct). The listener runs on that same
     * object, so extra must be both a yy and an Xd.
     */
    fun submitWithCallback(ct: Ct) {
        val source = payload as ao
        val qd = Qd(4, source)
        val executor = extra as yy
        val result: PendingResult = (executor as Xd).b(qd)
        val callback = `in`(3, ct)
        result.addListener(ty(0, result, callback), executor)
    }

    /**
     * D, d, n, p and u all follow one pattern: map the slot through resolvePair, then post an
     * event to the nw held in the VG's i field. D posts a QG carrying the error and cancel flag.
     * When resolvePair returns null, nothing is posted.
     */
    override fun D(index: Int, slot: ZI?, ri: RI?, wi: WI?, error: IOException?, canceled: Boolean) {
        val selection: Pair<*, *>? = resolvePair(slot)
        if (selection != null) {
            val vg: VG = extra as VG
            val sub: Xr = vg.i
            (sub as nw).b(QG(this, selection, ri, wi, error, canceled, 0))
        }
    }

    @Throws(IOException::class)
    fun putPreference(key: String?, value: Any) {
        val paidPackageName: String = payload as String
        val sharedPrefs: SharedPreferences = extra as SharedPreferences
        val success: Boolean = when (value) {
            is String -> sharedPrefs.edit().putString(key, value).commit()
            is Long -> sharedPrefs.edit().putLong(key, value).commit()
            is Boolean -> sharedPrefs.edit().putBoolean(key, value).commit()
            else -> {
                Log.e(
                    "PaidLifecycleSPHandler",
                    "Unexpected object class " + value.javaClass + " for app " + paidPackageName
                )
                false
            }
        }
        if (!success) {
            val errMsg = "Failed to store $key for app $paidPackageName"
            throw IOException(errMsg)
        }
    }


    @Throws(IOException::class)
    fun removePreference(key: String?) {
        val paidPackageName: String
        val sharedPrefs: SharedPreferences
        sharedPrefs = extra as SharedPreferences
        val success = sharedPrefs.edit().remove(key).commit()
        if (!success) {
            paidPackageName = payload as String
            val errMsg = "Failed to remove $key for app $paidPackageName"
            throw IOException(errMsg)
        }
    }


    /**
     * With a null selection, the result is (slot.d, null). Otherwise it scans slot.c for an entry
     * whose d equals the selection's d. For example, if c holds entries with d 3 and 7 and the
     * selection has d 7, the match is at index 1, and the result pairs slot.d with
     * slotSelection.a(Pair(slot.b, slotSelection.a)). No match returns null.
     */
    fun resolvePair(slotSelection: ZI?): Pair<*, *>? {
        val slot: UG = payload as UG
        var newSlotSelection: ZI? = null
        if (slotSelection != null) {
            var i: Int = 0
            while (i < slot.c.size) {
                val slotSelectionA: ZI = slot.c[i] as ZI
                if (slotSelectionA.d == slotSelection.d) {
                    newSlotSelection = slotSelection.a(
                        Pair.create(
                            slot.b,
                            slotSelection.a
                        )
                    )
                    break
                }
                i++
            }
            if (newSlotSelection == null) {
                return null
            }
        }
        return Pair.create(slot.d, newSlotSelection)
    }

    /**
     * The timeout is the Long stored under V7.Ga in the flag registry, read as milliseconds. A
     * missing or non-Long value makes the cast throw before any lock is taken.
     */
    override fun a_4(): PendingResult {
        val source = payload as yd
        val config = extra as wc
        val flag: S7 = V7.Ga
        val longValue = FlagRegistry.instance.store.get(flag) as Long
        val jn = source.s as Jn
        return synchronized(
            jn
        ) {
            // Once q is set, later calls skip the setup and only return a new timed task over
            // jn.e. Holding the lock on jn ensures only one caller ever runs the setup.
            if (jn.q) {
                return@synchronized lw.R(
                    jn.e,
                    longValue,
                    TimeUnit.MILLISECONDS,
                    jn.v
                )
            }
            // Setup sets q, stores the config and calls b(), then attaches Ak(5, jn) to the timed
            // task on Yd.f, so the listener is added only once, for the first caller.
            jn.q = true
            jn.x = config
            jn.b()
            val timeoutTask: PendingResult =
                lw.R(jn.e, longValue, TimeUnit.MILLISECONDS, jn.v)
            timeoutTask.addListener(
                Ak(5, jn),
                Yd.f
            )
            return@synchronized timeoutTask
        }
    }

    override fun b(rw: Rw?, b0: b0_2?, u3: u3_2?) {}
    /**
     * Nothing is read unless the first v() value is 0 and the second has bit 0x80 set. After j(6),
     * the entry count is n() / 4 using integer division, so 14 gives 3 entries and the remainder
     * is dropped.
     */
    override fun c(rv1: rv?) {
        if (rv1!!.v() != 0) {
            return
        }
        if ((rv1.v() and 0x80) == 0) {
            return
        }
        rv1.j(6)
        val programCount: Int = rv1.n() / 4
        val s3: s3_2 = extra as s3_2
        val originalPesScratch: w0_2 = payload as w0_2
        for (i: Int in 0 until programCount) {
            // Each entry copies 4 bytes into the scratch array and resets it with q(0) before
            // reading programNumber with f(16) and passing s(3). A zero number calls s(13) instead
            // of reading a pid.
            rv1.e(originalPesScratch.b, 0, 4)
            originalPesScratch.q(0)
            val programNumber: Int = originalPesScratch.f(16)
            originalPesScratch.s(3)
            if (programNumber == 0) {
                originalPesScratch.s(13)
            } else {
                val pid: Int = originalPesScratch.f(13)
                // An r3_2 is added only for a pid not yet present, so repeated pids keep their
                // first object.
                if (s3.e[pid] == null) {
                    s3.e.put(pid, r3_2(SJ(s3, pid)))
                }
            }
        }
        // Key 0 is removed after the loop, so nothing stays under 0, whether it was there before
        // or added above.
        s3.e.remove(0)
    }

    override fun d(index: Int, slot: ZI?, ri: RI?, wi: WI?) {
        val selection: Pair<*, *>? = resolvePair(slot)
        if (selection != null) {
            val vg: VG = extra as VG
            val sub: Xr = vg.i
            (sub as nw).b(
                RG(
                    this, selection, ri, wi, 1
                )
            )
        }
    }

    /**
     * Type 0 runs Dm(14, this, source) on the single-thread executor in extra and returns the
     * source's task, so that task completes only when the runnable settles the source. Other types
     * ask the PlayServicesHolder in payload and chain ResultHandler(this) on
     * TaskExecutors.executor.
     */
    override fun getIdInfo(): Task {
        return when (type) {
            0 -> {
                val taskCompletionSource = TaskCompletionSource()
                (extra as ExecutorService).execute( Dm(14, this, taskCompletionSource))
                return taskCompletionSource.task
            }

            else -> {
                val info = (payload as PlayServicesHolder).getIdInfo()
                (info as TaskImpl).continueWithTask(TaskExecutors.executor, ResultHandler(this))
            }
        }
    }

    /**
     * Steps backward with preceding() until it reaches a boundary whose own character is not
     * whitespace, or returns -1 when none is left. With a word iterator on "hi there", from 8 the
     * boundary is 3, where 't' starts, so the result is 3.
     */
    override fun previousStart(from: Int): Int {
        var begin = from
        while (true) {
            val textBoundaryIterator = extra as TextBoundaryIterator
            textBoundaryIterator.checkOffset(begin)
            begin = (textBoundaryIterator.breakIterator as BreakIterator).preceding(begin)
            if (begin == -1) {
                return -1
            }
            val charSequence = payload as CharSequence
            if (!Character.isWhitespace(charSequence.get(begin))) {
                return begin
            }
        }
    }

    /**
     * Builds one JJ per entry of the group, pairing index i with tracks[i], so tracks needs at
     * least trackGroup.a elements. A null group or null tracks throws. The array starts with 4
     * slots and is resized using Nw.d when full, and only the first count slots are handed to
     * Uw.t.
     */
    override fun g(
        index: Int, trackGroup: Wi?, tracks: IntArray?
    ): kx? {
        var videoRenderers = arrayOfNulls<Any>(4)
        var videoRendererCount = 0
        for (i in 0 until trackGroup!!.a) {
            val trackIndex = tracks!![i]
            val hj = payload as HJ
            val text = extra as String
            val nF = JJ(index, trackGroup, i, hj, trackIndex, text)
            val newLength = videoRendererCount + 1
            val length = videoRenderers.size
            if (length < newLength) {
                videoRenderers = videoRenderers.copyOf(Nw.d(length, newLength))
            }
            videoRenderers[videoRendererCount] = nF
            videoRendererCount = newLength
        }
        return Uw.t(videoRendererCount, videoRenderers)
    }

    /**
     * Steps forward with following() until the character just before the boundary is not
     * whitespace. On "hi there" from 2, following gives 3, but index 2 is a space, so the loop
     * continues to 8, where 'e' at index 7 ends the word, and 8 is returned.
     */
    override fun nextEnd(from: Int): Int {
        var begin = from
        while (true) {
            val textBoundaryIterator = extra as TextBoundaryIterator
            textBoundaryIterator.checkOffset(begin)
            begin = (textBoundaryIterator.breakIterator as BreakIterator).following(begin)
            if (begin == -1) {
                return -1
            }
            val charSequence = payload as CharSequence
            if (!Character.isWhitespace(charSequence.get(begin - 1))) {
                return begin
            }
        }
    }

    /**
     * The branch is chosen by type, and the argument is cast to what that branch expects: a String
     * for 13, an xo for 15, an sh for 14 and an ff for any type without its own branch.
     */
    override fun i(`object`: Any?) {
        when (type) {
            13 -> {
                val result: String =
                    (`object` as String)
                val cg = extra as Cg
                val w: et = cg.w
                val extraInfo: List<*> = cg.f()
                val imageUrl = payload as String
                // Type 13 passes the String result along with cg's list to cg.v.b and hands the
                // outcome to cg.w. The error path in y does the same with a null result.
                w.a(cg.v.b(cg.t, cg.u, false, imageUrl, result, extraInfo))
            }
            12 -> {
                (payload as be).l(`object`)
            }
            15 -> {
                val result: xo = `object` as xo
                (extra as nk).m(payload as View, result)
            }
            14 -> {
                val update: sh = `object` as sh
                // Type 14 schedules f_2(23, extra) on Yd.e before forwarding the update to
                // payload. y() does the same for errors, so both outcomes trigger that step.
                Yd.e.execute(
                    com.google.android.gms.internal.ads.f_2(
                        23,
                        extra as xh
                    )
                )
                (payload as sy).i(update)
            }
            else -> {
                val ff2 = `object` as ff
                ff2.d1(payload as String, extra as N9)
            }
        }
    }

    /**
     * Records the event under the name held in extra and returns the same sink, so calls can be
     * chained.
     */
    override fun j(o: com.google.android.gms.internal.measurement.o_2): EventSink {
        val eventName = extra as String
        val eventSink = payload as EventSink
        eventSink.record(eventName, o)
        return eventSink
    }

    /**
     * Like nextEnd, but it checks the character at the boundary itself. A boundary equal to the
     * text length returns -1, because no character starts there. On "hi there" from 0, boundary 2
     * is a space, so the result is 3.
     */
    override fun nextStart(from: Int): Int {
        var begin = from
        while (true) {
            val textBoundaryIterator = extra as TextBoundaryIterator
            textBoundaryIterator.checkOffset(begin)
            begin = (textBoundaryIterator.breakIterator as BreakIterator).following(begin)
            if (begin == -1) {
                return -1
            }
            val charSequence = payload as CharSequence
            if (begin == charSequence.length) {
                return -1
            }
            if (!Character.isWhitespace(charSequence.get(begin))) {
                return begin
            }
        }
    }

    /**
     * Passes the entry's e (cast to Gt), the entry's q, and the Throwable stored in extra to kt.f.
     */
    override fun l(`object`: Any?) {
        val kt: Kt = `object` as Kt

        val entry = payload as Et
        val cp: Gt = entry.e as Gt
        val exception = extra as Throwable
        kt.f(cp, entry.q, exception)
    }

    /**
     * Dispatches the product with the stored context and string. It returns true whatever the
     * dispatch does.
     */
    override fun m(product: String): Boolean {
        val logLevel: LogLevel = Analytics.level
        val c: Analytics = AppGlobals.instance.analytics
        Analytics.dispatch(
            payload as Context,

            extra as String, product
        )
        return true
    }

    /**
     * Unlike the RG senders, this posts an I_2 with code 9 and no RI.
     */
    override fun n(index: Int, slot: ZI, wi: WI?) {
        val selection: Pair<*, *>? = resolvePair(slot)
        if (selection != null) {
            val vg: VG = extra as VG
            val sub: Xr = vg.i
            (sub as nw).b(I_2(this, selection, wi, 9))
        }
    }

    /**
     * Steps backward and returns a boundary whose preceding character is not whitespace. Boundary
     * 0 has no character before it, so it counts as none. On "hi there" from 8, boundary 3 follows
     * a space, so the result is 2.
     */
    override fun previousEnd(from: Int): Int {
        var begin = from
        while (true) {
            val textBoundaryIterator = extra as TextBoundaryIterator
            textBoundaryIterator.checkOffset(begin)
            begin = (textBoundaryIterator.breakIterator as BreakIterator).preceding(begin)
            if (begin == -1 || begin == 0) {
                return -1
            }
            val charSequence = payload as CharSequence
            if (!Character.isWhitespace(charSequence.get(begin - 1))) {
                return begin
            }
        }
    }

    /**
     * Runs once the task completes, whatever the outcome, and drops the stored source from the
     * tracker's pending map, so finished work does not stay there.
     */
    override fun onComplete(task: Task) {
        val tracker = extra as ResourceTracker
        @Suppress("UNCHECKED_CAST")
        (tracker.pending as MutableMap<Any?, Any?>).remove(payload as TaskCompletionSource)
    }

    /**
     * p, u and d post the same RG event and differ only in its last code: 2 here, 0 in u and 1 in
     * d.
     */
    override fun p(
        index: Int, slot: ZI, ri: RI?, wi: WI?
    ) {
        val selection: Pair<*, *>? = resolvePair(slot)
        if (selection != null) {
            val vg: VG = extra as VG
            val sub: Xr = vg.i
            (sub as nw).b(RG(this, selection, ri, wi, 2))
        }
    }


    /**
     * Returns the cached image only when memory-cache reads are enabled, the key is found, and the
     * bitmap fits the requested size and hardware policy. In every other case it returns null.
     */
    fun get(
        options: ImageRequestContext, key: CacheKey, size: SizeSpec, scale: ScaleSpec
    ): CachedImage? {
        if (!options.memoryCachePolicy.readEnabled) return null
        val cache: MemoryCacheValue? = (payload as ImageLoaderState).memoryCache.value as MemoryCacheValue?
        // Look the key up in both caches.
        val cached: CachedImage? = if (cache != null) cache.strongCache.get(key) ?: cache.weakCache.get(key) else null
        if (cached != null) {
            val bitmap = cached.bitmap
            // A null config is treated as ARGB_8888, which counts as non-hardware.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val isHardware = BitmapUtils.isHardware(config)
            var sizesAreEqual = true

            // Unless 'allowHardware' == true, ignore any cached hardware bitmaps.
            if (isHardware && !options.allowHardware) {
                sizesAreEqual = false
            } else {
                val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false

                // A request for the original size rejects a sampled bitmap, because sampling means
                // the bitmap is smaller than its source.
                if (size == SizeSpec.ORIGINAL) {
                    if (isSampled) {
                        sizesAreEqual = false
                    }
                } else {
                    val expectedSize = key.extras["coil#transformation_size"] as String?
                    if (expectedSize == null) {
                        // If we have no expected transformation size calculate if the cached
                        // bitmap is a match.
                        val a: Int = bitmap.width
                        val b: Int = bitmap.height
                        val a1: AppUtils = size.width
                        // A dimension that is not a PixelSize becomes Int.MAX_VALUE, which the
                        // exact check below accepts for any width or height.
                        val a2 =
                            if (a1 is PixelSize) a1.px else Int.MAX_VALUE
                        val b3: AppUtils = size.height
                        val b4 = if (b3 is PixelSize) b3.px else Int.MAX_VALUE
                        val mum: Double = SizeCalculator.computeSizeMultiplier(a, b, a2, b4, scale)
                        val allowInexactSize = SamplingUtils.allowInexactSize(options)
                        // In the inexact case the multiplier is capped at 1.0, and a match needs
                        // only one dimension within 1 px. For a 200x100 bitmap, a 100x100 target
                        // and a multiplier of 0.5, the width check gives 100 - 100 = 0, so it
                        // matches.
                        val sizeMatches = if (allowInexactSize) {
                            val downscale = if (mum > 1.0) 1.0 else mum
                            Math.abs(a2 - a * downscale) <= 1.0 || Math.abs(b4 - downscale * b) <= 1.0
                        } else {
                            (a2 == Int.MIN_VALUE || a2 == Int.MAX_VALUE || Math.abs(a2 - a) <= 1) &&
                                (b4 == Int.MIN_VALUE || b4 == Int.MAX_VALUE || Math.abs(b4 - b) <= 1)
                        }
                        // A mismatch is rejected only when exact size is required and the
                        // multiplier is not 1.0, or when the image would need upscaling and is
                        // sampled. In the exact case, 200x100 against 100x100 with a multiplier of
                        // 0.5 fails the 1 px check and is rejected, but with a multiplier of
                        // exactly 1.0 it would still be returned.
                        if (!sizeMatches && (mum != 1.0 && !allowInexactSize || mum > 1.0 && isSampled)) {
                            sizesAreEqual = false
                        }
                    } else {
                        // Compare the expected transformation size with the actual size.
                        sizesAreEqual = expectedSize == size.toString()
                    }
                }
            }

            if (sizesAreEqual) return cached
        }
        return null
    }


    override fun u(
        index: Int, slot: ZI, ri: RI?, wi: WI?
    ) {
        val selection: Pair<*, *>? = resolvePair(slot)
        if (selection != null) {
            val vg: VG = extra as VG
            val sub: Xr = vg.i
            (sub as nw).b(RG(this, selection, ri, wi, 0))
        }
    }

    /**
     * Only codes 200 to 203 count as success. A 204 or any other code is logged (when error
     * logging is enabled) and gives null. A body that is not valid JSON logs the exception and the
     * body, and also gives null.
     */
    fun parseSettingsResponse(
        response: SettingsResponse
    ): JSONObject? {
        val builtRequest: Int = response.code
        val builtUrl = "Settings response code was: $builtRequest"
        CrashLogger.DEFAULT.verbose(builtUrl)
        val packageName = payload as String
        val logger = CrashLogger.DEFAULT
        var jsonObject: JSONObject? = null
        if (builtRequest != 200 && builtRequest != 201 && builtRequest != 202 && builtRequest != 203) {
            val message = "Settings request failed; (status: $builtRequest) from $packageName"
            if (logger.isLoggable(Log.ERROR)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
        } else {
            val jsonBody = response.body
            try {
                jsonObject = JSONObject(jsonBody)
            } catch (ex: Exception) {
                logger.error("Failed to parse settings JSON from $packageName", ex)
                logger.error("Settings response $jsonBody", null)
            }
        }
        return jsonObject
    }

    /**
     * Gets the image cache key appropriate for the specified data and sizing parameters.
     */
    fun buildCacheKey(
        options: ImageRequestContext, data: Any, imageOptions: ImageOptions, keyBuilder: KeyBuilderScope
    ): CacheKey? {
        // Fetch the cache key. Try 'ImageRequest.key' first, then try to find a valid 'Keyer'.
        // Early exit if 'ImageRequest.key' or the 'Keyer' return null.
        val requestKey = options.memoryCacheKey
        // A key set on the request is used as it is, with no parameters or transformations added.
        return if (requestKey != null) {
            requestKey
        } else {
            val mappers = (payload as ImageLoaderState).components.keyers
            var baseKey: String? = null
            // Keyers are tried in list order. One whose class is assignable from the data's class
            // but returns null does not end the search, and only the first non-null key is used.
            // If no keyer matches, the result is null.
            for (pair in mappers) {
                @Suppress("UNCHECKED_CAST")
                val key = pair.first as Keyer<Any>?
                @Suppress("UNCHECKED_CAST")
                val type = pair.second as Class<Any>?
                if (type!!.isAssignableFrom(data.javaClass)) {
                    baseKey = key!!.key(data, imageOptions)
                    if (baseKey != null) {
                        break
                    }
                }
            }
            if (baseKey == null) {
                return null
            }

            // Combine 'baseKey' with 'parameters' to create the full cache key.
            val parameters = options.parameters.entryMap
            // Parameters with no memory cache key are left out, so their values never split cache
            // entries.
            val extras: Map<*, *> =
                if (parameters.isEmpty()) EmptyMap.INSTANCE else {
                    val builder = LinkedHashMap<Any?, Any?>()
                    val iterator = parameters.entries.iterator()
                    // Only the parameters that have a memory cache key take part in the key.
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        entry.value.memoryCacheKey?.let { builder[entry.key] = it }
                    }
                    builder
                }

            // Fast path: don't create a new cache key if there are no transformations and no extras.
            val transformations = options.transformations
            if (transformations.isEmpty() && extras.isEmpty()) {
                return CacheKey(baseKey, EmptyMap.INSTANCE)
            }

            // Slow path: create a new cache key.
            val combinedExtras = MapUtils.toMutableMap(extras)

            // For example, two transformations add "coil#transformation_0" and
            // "coil#transformation_1" plus the size string, which get() later compares with the
            // requested size.
            if (transformations.isNotEmpty()) {
                // Each transformation adds its own cache key, by its position.
                transformations.forEachIndexed { index, transformation ->
                    combinedExtras.put("coil#transformation_$index", transformation.cacheKey)
                }

                // Memoize the size if there are transformations applied.
                combinedExtras.put("coil#transformation_size", imageOptions.size.toString())
            }
            CacheKey(baseKey, combinedExtras)
        }
    }

    /**
     * The error path is chosen by type. Type 15 reports only while the V7.H4 flag is true, type 12
     * calls a() on the ae in extra, and types without a branch ignore the error.
     */
    override fun y(e: Throwable?) {
        when (type) {
            15 -> {
                val flag: S7 = V7.H4
                if (FlagRegistry.instance.store.get(flag) as Boolean) {
                    AppGlobals.instance.errorReporter.report("omid native display exp", e)
                }
            }
            14 -> {
                Yd.e.execute(
                    com.google.android.gms.internal.ads.f_2(
                        23,
                        extra as xh
                    )
                )
                (payload as sy).y(e)
            }
            12 -> {
                (extra as ae).a()
            }
            13 -> {
                val cg = extra as Cg
                val w: et = cg.w
                val extraInfo: List<*> = cg.f()
                val u: Rs = cg.u
                val imageUrl = payload as String
                w.a(
                    cg.v.b(
                        cg.t, u, false, imageUrl, null, extraInfo
                    )
                )
            }
        }
    }
    /**
     * Only a type-22 holder fits here: the e, q and r fields of u1_2 become RF's arguments, and
     * the application context from payload goes into nF.
     */
    override fun a_6(): hD {
        val clientOptions = extra as u1_2
        val loader: Int = clientOptions.e
        val handler: Int = clientOptions.q
        val pUrlPicker = clientOptions.r as ResultCallback
        val asyncWriter = RF(null, loader, handler, false, pUrlPicker)
        val basePlayer = payload as Context
        return nF(basePlayer, asyncWriter)
    }

    /**
     * Gets a parcel from c, writes the Z7 from extra into it, and only then calls n3 with code 1,
     * so the write must come before the send.
     */
    override fun a() {
        val delegate = payload as Np
        val c: P5_2 = delegate.c
        val parcel = c.f0()
        R5_2.e(parcel, extra as Z7)
        c.n3(parcel, 1)
    }

    /**
     * Status 0 posts Dm(15, task, value), and any other status posts StatusRunnable(task, status,
     * 7). Both run later on the Handler's thread, not in this call.
     */
    fun onResult(resultEvent: ResultEvent) {
        val qualEvent = resultEvent.status
        val div = extra as Handler
        val task = payload as ResultHandler
        div.also {
            when (qualEvent) {
                0 -> it.post(Dm(15, task, resultEvent.value))
                else -> it.post(StatusRunnable(task, qualEvent, 7))
            }
        }
    }
}
