/*
 * Collects unrelated static helpers on the companion of one abstract class, plus three instance
 * members. The JSON helpers move data between org.json trees, Android JsonReader and JsonWriter
 * streams, and Bundles. The reader pair and the writer pair each call one another for nested
 * arrays and objects. The composable helpers cast the Composer to r_2, merge the caller's change
 * bits into three-bit slots, one for each argument, and register a restart lambda after the body.
 * The selection helpers split packed longs into high and low 32-bit halves and build J.n_2 anchors
 * from them.
 */
package app.util

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyListState
import A.q_2
import C.H_2
import C.I_2
import C.N_2
import C.d0_2
import C.w_2
import C.x
import F.q0_2
import H6.l_2
import K.s_2
import L.R1_2
import L.T1_2
import L.U1_2
import N.A_2
import N.G_2
import N.L_2
import N.O0_2
import N.X_2
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import N.h0_2
import N.k0_2
import N.m_2
import androidx.compose.runtime.Composer
import N.o0_2
import N.r_2
import N.s0_2
import N.z_2
import Q4.v0
import androidx.navigation.NavHostController
import Z.o_2
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Y_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import app.model.VideoData
import app.model.WonderSite
import app.navigation.StartDestination
import app.state.WondersUiState
import app.theme.AppColors
import app.video2.v_2
import com.example.livecamera.presentation.view_models.SevenWondersViewModel
import com.google.android.gms.internal.ads.Us
import com.google.android.gms.internal.measurement.x1_2
import g0.J_2
import g0.t_2
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.B_2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import s.D_2
import w.W_2
import w0.P_2
import z0.j0_2

abstract class ResultKt {

    companion object {

        /**
         * Holds the TRACE_TAG_APP value that isTraceEnabled reads by reflection. It stays 0 until
         * that reflective path runs once, and later calls pass it to isTagEnabledMethod.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle to Trace.isTagEnabled(long). While it is null, isTraceEnabled
         * first tries Trace.isEnabled(). Once it is set, each call skips that attempt and goes
         * straight to invoke.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Cursor.getColumnIndex returns -1 for a missing column, so the lookup is retried with the
         * name wrapped in backticks through getColumnIndexOrThrow. That call throws
         * IllegalArgumentException if the column is still absent. Example: "id" is not found, so
         * "`id`" is looked up.
         */
        @JvmStatic
        fun getColumnIndexSafe(c: Cursor, name: String): kotlin.Int {
            val index = c.getColumnIndex(name)
            return if (index >= 0) {
                index
            } else c.getColumnIndexOrThrow("`$name`")
        }


        /**
         * The match is exact and case-sensitive: only "GET" and "HEAD" return false, so "get",
         * "POST" or an empty string all return true.
         */
        @JvmStatic
        fun hasRequestBody(method: kotlin.String): kotlin.Boolean {
            return !(method == "GET"
                    || method == "HEAD")
        }

        /**
         * Copies each top-level key into a new Bundle and recurses for nested objects and for
         * arrays of objects. Keys whose values cannot be mapped go to M3.i_2.g and are left out,
         * so the Bundle may hold fewer keys than the object. Null is returned only for a null
         * argument.
         */
        @JvmStatic
        fun toBundle(jsonObject: JSONObject?): Bundle? {
            if (jsonObject == null) return null

            val keys: Iterator<String> = jsonObject.keys()
            val extras = Bundle()

            while (keys.hasNext()) {
                val key = keys.next()
                // opt returns Kotlin null only for an absent key. An explicit JSON null comes back
                // as JSONObject.NULL, which matches none of the typed branches and ends in the
                // final else.
                val value: Any? = jsonObject.opt(key)

                when (value) {
                    null -> {}

                    is Boolean -> {
                        extras.putBoolean(key, value as Boolean)
                    }

                    is Double -> {
                        extras.putDouble(key, (value as Double))
                    }

                    is Int -> {
                        extras.putInt(key, (value as Int))
                    }

                    is Long -> {
                        extras.putLong(key, (value as Long))
                    }

                    is String -> {
                        extras.putString(key, value)
                    }

                    is JSONArray -> {
                        val length: Int = value.length()
                        if (length == 0) {
                            // if no element present.
                            continue
                        }

                        // The first non-null element fixes the element type for the whole array,
                        // and later elements are not checked against it. Example: [null, "a", 3]
                        // takes "a" as its sample and is stored as a String array.
                        val sample = value.let { array ->
                            var sampleItem: Any? = null

                            for (i in 0 until length) {
                                if (!array.isNull(i)) {
                                    sampleItem = array.opt(i)
                                    break
                                }
                            }
                            sampleItem
                        }

                        // An array holding only nulls, such as [null, null], has no sample. It is
                        // reported to M3.i_2.g and no key is written.
                        if (sample == null) {
                            M3.i_2.g("Expected JSONArray with at least 1 non-null element for key:$key")
                            continue
                        }

                        if (sample is JSONObject) {
                            // store array of bundle
                            val bundleArray = arrayOfNulls<Bundle>(length)

                            // Null entries stay null in the Parcelable array, so its length always
                            // equals the JSON array's length.
                            for (i in 0 until length) {
                                bundleArray[i] =
                                    if (value.isNull(i)) null else value.let { array ->
                                        val keyIndex = i
                                        if (array.isNull(keyIndex)) null else toBundle(
                                            array.optJSONObject(
                                                keyIndex
                                            )
                                        )
                                    }
                            }

                            extras.putParcelableArray(key, bundleArray)

                        } else if (sample is Number) {
                            // store as a double array
                            val doubles = DoubleArray(value.length())

                            // optDouble gives NaN for null or non-numeric entries, so [null, 1, 2]
                            // is stored as [NaN, 1.0, 2.0], and whole numbers widen to doubles.
                            for (i in 0 until length) {
                                doubles[i] = value.optDouble(i)
                            }

                            extras.putDoubleArray(key, doubles)
                        } else if (sample is CharSequence) {
                            // store array of string
                            val bundleArray = arrayOfNulls<String>(length)

                            for (i in 0 until length) {
                                // optString turns non-string entries into their text, so ["a", 5]
                                // is stored as ["a", "5"]. Null entries stay null.
                                bundleArray[i] =
                                    if (value.isNull(i)) null else value.let { array ->
                                        val keyIndex = i
                                        if (array.isNull(keyIndex)) null else array.optString(keyIndex)
                                    }
                            }

                            extras.putStringArray(key, bundleArray)

                        } else if (sample is Boolean) {
                            // store array of boolean

                            val bundleArray = BooleanArray(length)
                            // optBoolean yields false for a null entry, so [true, null] is stored
                            // as [true, false].
                            for (i in 0 until length) {
                                bundleArray[i] = value.optBoolean(i)
                            }

                            extras.putBooleanArray(key, bundleArray)

                        } else {
                            val javaClassCanonicalName = sample.javaClass.canonicalName
                            M3.i_2.g("JSONArray with unsupported type $javaClassCanonicalName for key:$key")
                        }
                    }

                    is JSONObject -> {
                        // The recursive call cannot return null here, because value has already
                        // matched as a non-null JSONObject.
                        extras.putBundle(key, toBundle((value as JSONObject)))
                    }

                    else -> {
                        M3.i_2.g("Unsupported type for key:$key")
                    }
                }
            }

            return extras
        }

        /**
         * Appends to the given list, or to a new one when none is given, and returns that same
         * list. A null receiver returns it unchanged. If getString throws partway, the elements
         * added before the throw stay in the caller's list.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONArray?.toStringList(list: ArrayList<String>?): List<String> {
            var localList = list
            if (localList == null) {
                localList = ArrayList()
            }

            var i = 0

            while (this != null && i < this.length()) {
                localList.add(this.getString(i))
                i++
            }

            return localList
        }

        /**
         * The reader must sit at the start of an array. beginArray and endArray consume the
         * brackets, so afterwards the reader is past the array.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun JsonReader.readStringList(): ArrayList<String> {
            val localList = ArrayList<String>()
            beginArray()
            while (hasNext()) {
                localList.add(nextString())
            }
            endArray()
            return localList
        }

        /*
        * only supports string, number(double), bool, array and object
        */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun JsonReader.readJsonArray(): JSONArray {
            // Calls itself and readJsonObject for nesting, so each nested value is read in full
            // before the next peek. Booleans and numbers are put directly, and other kinds go
            // through value, which is reset each turn so nothing is put twice. Each number becomes
            // a double, so 3 reads back as 3.0. A JSON null token, or any other unlisted token,
            // reaches the throw.
            var value: Any?
            val localJsonArray = JSONArray()
            beginArray()
            while (this.hasNext()) {
                val jsonToken = this.peek()
                value = null
                if (JsonToken.BEGIN_ARRAY == jsonToken) {
                    value = readJsonArray()
                } else if (JsonToken.BEGIN_OBJECT == jsonToken) {
                    value = readJsonObject()
                } else if (JsonToken.BOOLEAN == jsonToken) {
                    localJsonArray.put(this.nextBoolean())
                } else if (JsonToken.NUMBER == jsonToken) {
                    localJsonArray.put(this.nextDouble())
                } else if (JsonToken.STRING == jsonToken) {
                    value = this.nextString()
                } else {
                    throw java.lang.IllegalStateException("unexpected json token: $jsonToken")
                }
                if (value != null) {
                    localJsonArray.put(value)
                }
            }
            endArray()
            return localJsonArray
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.getOrCreateJsonObject(key: String): JSONObject {
            // getJSONObject throws both for a missing key and for a key holding a non-object, and
            // either way the key is replaced by a fresh empty object. Example: {"a":1} becomes
            // {"a":{}}. The returned object is the one stored in the receiver, so later puts on it
            // show up there.
            var localJsonObject: JSONObject?
            try {
                localJsonObject = getJSONObject(key)
            } catch (jSONException: JSONException) {
                localJsonObject = null
            }
            if (localJsonObject == null) {
                localJsonObject = JSONObject()
                put(key, localJsonObject)
            }
            return localJsonObject
        }

        /*
        * only supports string, number(double), bool, array and object
        * if input is invalid, may throw NumberFormatException or IllegalStateException
        */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun JsonReader.readJsonObject(): JSONObject {
            var value: Any?
            val localJsonObject = JSONObject()
            beginObject()
            while (this.hasNext()) {
                // The name is consumed before the value token is peeked. A repeated key overwrites
                // the earlier put, so {"a":1,"a":2} gives a=2.0.
                val key = this.nextName()
                val jsonToken = this.peek()
                value = null
                if (JsonToken.BEGIN_ARRAY == jsonToken) {
                    value = readJsonArray()
                } else if (JsonToken.BEGIN_OBJECT == jsonToken) {
                    value = readJsonObject()
                } else if (JsonToken.BOOLEAN == jsonToken) {
                    localJsonObject.put(key, this.nextBoolean())
                } else if (JsonToken.NUMBER == jsonToken) {
                    localJsonObject.put(key, this.nextDouble())
                } else if (JsonToken.STRING == jsonToken) {
                    value = this.nextString()
                } else {
                    throw IllegalStateException("unexpected json token: $jsonToken")
                }
                if (value != null) {
                    localJsonObject.put(key, value)
                }
            }
            endObject()
            return localJsonObject
        }

        @JvmStatic
        @Throws(IOException::class)
        fun JsonWriter.writeJsonArray(`object`: JSONArray) {
            // Any JSONException is rethrown as IOException. That includes the one from
            // JSONArray.get for a missing element and the one thrown here for JSONObject.NULL.
            // Tokens already written stay in the writer, so a failure can leave a partial array.
            try {
                beginArray()
                for (i in 0 until `object`.length()) {
                    val value = `object`[i]
                    if (value is String) {
                        this.value(value as String)
                    } else if (value is Number) {
                        this.value(value as Number)
                    } else if (value is Boolean) {
                        this.value(value as Boolean)
                    } else if (value is JSONObject) {
                        writeJsonObject(value as JSONObject)
                    } else if (value is JSONArray) {
                        writeJsonArray(value as JSONArray)
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun JsonWriter.writeJsonObject(`object`: JSONObject) {
            try {
                beginObject()
                // Key order follows keys(). name(key) returns the same writer, so the value or the
                // nested write lands under that key.
                val keys = `object`.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = `object`[key]
                    if (value is String) {
                        name(key).value(value as String)
                    } else if (value is Number) {
                        name(key).value(value as Number)
                    } else if (value is Boolean) {
                        name(key).value(value as Boolean)
                    } else if (value is JSONObject) {
                        name(key).writeJsonObject(value as JSONObject)
                    } else if (value is JSONArray) {
                        name(key).writeJsonArray(value as JSONArray)
                    } else {
                        throw JSONException("unable to write field: $value")
                    }
                }
                endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * Returns null for a null receiver or when writing fails; otherwise it returns the whole
         * serialized text.
         */
        @JvmStatic
        fun Us?.jsonToString(): String? {
            var json: String? = null
            if (this != null) {
                val stringWriter = StringWriter()
                try {
                    val jsonWriter = JsonWriter(stringWriter)
                    jsonWriter.writeJsonValue(this)
                    // JsonWriter.close throws IOException when the document is incomplete, so an
                    // unfinished write ends in the catch branch instead of producing text.
                    jsonWriter.close()
                } catch (e: IOException) {
                    // Only M3.i_2.e receives the error, and the caller gets null, never partial
                    // text.
                    M3.i_2.e("Error when writing JSON.", e)
                    return json
                }
                json = stringWriter.toString()
            }
            return json
        }

        // Walks every path segment but the last one through nested objects.
        @JvmStatic
        fun getNestedJsonObject(root: JSONObject?, path: Array<String>): JSONObject? {
            var current = root
            var i = 0
            // With an empty or one-element path the loop never runs, and root is returned as is.
            // Example: ["a","b","c"] returns root.a.b, or null as soon as a step is missing or is
            // not an object.
            while (i < path.size - 1) {
                if (current == null) {
                    return null
                }
                current = current.optJSONObject(path[i])
                i++
            }
            return current
        }

        @JvmStatic
        @Throws(IOException::class)
        fun JsonWriter.writeJsonValue(value: Any?) {
            // An Us value is written through its d field as an object. Maps and lists recurse into
            // this method. Any other type, such as a Set or an array, is written as JSON null
            // instead of failing.
            when (value) {
                null -> nullValue()
                is Number -> this.value(value)
                is Boolean -> this.value(value)
                is String -> this.value(value)
                is Us -> writeJsonObject(value.d)
                is Map<*, *> -> {
                    beginObject()
                    value.entries.forEach { entry ->
                        val entryKey = entry.key
                        // Entries whose key is not a String are dropped without output.
                        if (entryKey is String) {
                            name(entryKey).writeJsonValue(entry.value)
                        }
                    }
                    endObject()
                }

                is List<*> -> {
                    beginArray()
                    value.forEach { writeJsonValue(it) }
                    endArray()
                }

                else -> nullValue()
            }
        }

        /**
         * Keeps one H_2 per key and pinnedItemList, gives it the current index and the value
         * composerImpl.l returns for P_2.a, and then passes localPinnableContainer.a(pinnableItem)
         * and content to N.d_2.a.
         */
        @JvmStatic
        fun PinnableItem(key: Any?, index: Int, pinnedItemList: I_2, content: V.b_2, composer: Composer, changed: Int) {
            val composerImpl = composer as r_2
            composerImpl.W(-2079116560)
            var dirty: Int
            // Each argument owns a three-bit slot at bit 1 + 3n (masks 0xe, 0x70, 0x380, 0x1c00).
            // When the caller left a slot's two low bits at 0, the composer query decides the
            // slot's value: 4 or 2 for key, 32 or 16 for index, and so on.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.i(key)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(pinnedItemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(content)) 2048 else 1024)
            }
            // 0x493 picks bit 0 plus the lower bit of each slot. The test equals 1170
            // (2|16|128|1024) only when every slot holds its "else" value and bit 0 is clear. Only
            // then, and only if composerImpl.A() holds, does the body give way to P().
            if ((dirty and 0x493) == 1170 && composerImpl.A()) {
                composerImpl.P()
            } else {
                // Kotlin's Boolean `or` does not short-circuit, so both g calls run on every pass
                // even when the first already returns true.
                val keyChanged = composerImpl.g(key) or composerImpl.g(pinnedItemList)
                // The value from K() is replaced by a new H_2, which is handed to e0, when key or
                // pinnedItemList changed per g, or when K returned the m_2.a sentinel.
                var cachedItem = composerImpl.K()
                val empty: X_2 = m_2.a
                if (keyChanged || cachedItem === empty) {
                    cachedItem = H_2(key, pinnedItemList)
                    composerImpl.e0(cachedItem)
                }
                val pinnableItem = cachedItem as H_2
                val indexState: h0_2 = pinnableItem.c
                val parentHandle: k0_2 = pinnableItem.e
                val parentContainer: k0_2 = pinnableItem.f
                indexState.i(index)
                val localPinnableContainer: A_2 = P_2.a
                var parent = composerImpl.l(localPinnableContainer) as H_2?
                val snapshot = X.r_2.c()
                val readObserver: V6.c_2? = snapshot?.f()
                val previousSnapshot = X.r_2.d(snapshot)
                try {
                    // Nothing changes while the parent is the same instance. On a change, if
                    // pinnableItem.d.h() is above 0, c() runs on the old handle before b() runs on
                    // the new parent, and only then is parentHandle updated.
                    if (parent !== (parentContainer.getValue() as H_2?)) {
                        parentContainer.setValue(parent)
                        if (pinnableItem.d.h() > 0) {
                            val oldHandle = parentHandle.getValue() as H_2?
                            oldHandle?.c()
                            parent?.b()
                            parentHandle.setValue(parent)
                        }
                    }
                } finally {
                    X.r_2.f(snapshot, previousSnapshot, readObserver)
                }
                // The lambda given to L_2.a is rebuilt only when pinnableItem differs from the
                // stored one or nothing is stored yet.
                val itemChanged = composerImpl.g(pinnableItem)
                var disposeEffect = composerImpl.K()
                if (itemChanged || disposeEffect === empty) {
                    disposeEffect = A.B_2(4, pinnableItem)
                    composerImpl.e0(disposeEffect)
                }
                L_2.a(pinnableItem, disposeEffect as V6.c_2, composerImpl)
                // (dirty shr 6) and 0x70 moves content's slot from bits 10 to 12 down to bits 4 to
                // 6. Example: 2048 becomes 32. The added 8 sets bit 3.
                N.d_2.a(localPinnableContainer.a(pinnableItem), content, composerImpl, ((dirty shr 6) and 0x70) or 8)
            }
            // The restart lambda captures the original changed, not dirty, together with the same
            // four arguments.
            val restartScope: s0_2? = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = x(key, index, pinnedItemList, content, changed)
            }
        }

        /**
         * Builds a vertical lazy list. An item provider, a semantics holder, a coroutine scope, a
         * measure policy and a beyond-bounds holder are each cached and rebuilt only when the
         * argument bits they depend on mark a change. All of them are then handed to A2.g_2.c with
         * a modifier chain built from state.
         */
        @JvmStatic
        fun VerticalLazyList(
            modifier: o_2,
            state: LazyListState,
            contentPadding: z.I_2,
            reverseLayout: Boolean,
            flingBehavior: w.m_2,
            userScrollEnabled: Boolean,
            beyondBoundsItemCount: Int,
            horizontalAlignment: Z.e_2,
            verticalArrangement: z.h_2,
            verticalAlignment: Z.f_2?,
            horizontalArrangement: z.f_2?,
            content: V6.c_2,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            // Starts as the caller's value, which the restart lambda keeps when the body is
            // skipped. It is set to 0 at the end of a body that ran.
            var itemCount = beyondBoundsItemCount
            val composerImpl = composer as r_2
            composerImpl.W(620764179)
            var dirty: Int
            // Slots in order: modifier, state, contentPadding, reverseLayout, a constant true
            // (0x6000), flingBehavior, userScrollEnabled, a slot forced to 0xc00000,
            // horizontalAlignment (0x6000000) and verticalArrangement (0x30000000).
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(true)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(flingBehavior)) 131072 else 65536)
            }
            var dirtyAll = (if ((changed and 0x180000) == 0) dirty or (if (composerImpl.h(userScrollEnabled)) 1048576 else 524288) else dirty) or 0xc00000
            if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.g(horizontalAlignment)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.g(verticalArrangement)) 536870912 else 268435456)
            }
            // 0x36 fills the first two slots of the second word as if reported by the caller.
            // content sits in its third slot (0x180).
            val dirty1Base = changed1 or 0x36
            val dirty1 = if ((changed1 and 0x180) == 0) dirty1Base or (if (composerImpl.i(content)) 256 else 128) else dirty1Base
            val restartVerticalAlignment: Z.f_2?
            val restartHorizontalArrangement: z.f_2?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composerImpl.A()) {
                composerImpl.P()
                restartVerticalAlignment = verticalAlignment
                restartHorizontalArrangement = horizontalArrangement
            } else {
                // stateBits moves state's slot (bits 4 to 6) down into slot 0, so the same test
                // pattern can read it. providerBits adds content's slot from the second word into
                // slot 1.
                val stateBits = (dirtyAll shr 3) and 0xe
                val providerBits = stateBits or ((dirty1 shr 3) and 0x70)
                val latestContent: MutableState = N.d_2.J(content, composerImpl)
                // For a slot value v: v == 4 forces a rebuild; v == 0, or any v with bit 3 set,
                // lets g(state) decide; v == 2 or 6 without bit 3 keeps the cached provider.
                // Example: 6 xor 6 = 0, which is not above 4.
                val providerInvalid = (((providerBits and 0xe) xor 6) > 4 && composerImpl.g(state)) || (providerBits and 6) == 4
                var itemProvider = composerImpl.K()
                val empty: X_2 = m_2.a
                // The provider is built from two G_2 values over latestContent, state and
                // rangeHolder, and both range fields start at N.d_2.F(Int.MAX_VALUE).
                if (providerInvalid || itemProvider === empty) {
                    val rangeHolder = A.c_2()
                    rangeHolder.a = N.d_2.F(Int.MAX_VALUE)
                    rangeHolder.b = N.d_2.F(Int.MAX_VALUE)
                    val structuralPolicy: X_2 = X_2.s
                    val contentFactory = A.l_2(latestContent, 0)
                    val defaultPolicy: d0_2 = O0_2.a
                    val stateClass = State::class.java
                    val contentState = G_2(structuralPolicy, contentFactory)
                    val providerFactory = A.m_2(contentState, state, rangeHolder, 0)
                    val providerState = G_2(structuralPolicy, providerFactory)
                    // The strings give the getter's name and its JVM descriptor: no arguments,
                    // returning Object. Both must match the getter on State.
                    itemProvider = A.k_2(0, 0, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.e0(itemProvider)
                }
                val itemProviderReference = itemProvider as c7.l_2
                // Moves the constant-true slot (bits 13 to 15) into slot 1. With state, it decides
                // whether A.d_2(state) is rebuilt.
                val semanticBits = stateBits or ((dirtyAll shr 9) and 0x70)
                val stateChanged = (((semanticBits and 0xe) xor 6) > 4 && composerImpl.g(state)) || (semanticBits and 6) == 4
                val semanticInvalid = ((((semanticBits and 0x70) xor 0x30) > 32 && composerImpl.h(true)) || (semanticBits and 0x30) == 32) or stateChanged
                var semanticHolder = composerImpl.K()
                if (semanticInvalid || semanticHolder === empty) {
                    semanticHolder = A.d_2(state)
                    composerImpl.e0(semanticHolder)
                }
                val semanticState = semanticHolder as N_2
                // The scope holder has no change test: it is created only when K() returns the
                // sentinel, then reused on every later pass.
                var scopeHolder = composerImpl.K()
                if (scopeHolder === empty) {
                    val scope: CoroutineScope = L_2.g(composerImpl)
                    val holder = z_2(scope)
                    composerImpl.e0(holder)
                    scopeHolder = holder
                }
                val coroutineScope: CoroutineScope = (scopeHolder as z_2).e
                val graphicsContext = composerImpl.l(j0_2.e) as g0.z_2
                val localFlagInverted = !(composerImpl.l(j0_2.t) as Boolean)
                // measureBits gathers the slots the measure policy reads into fixed positions,
                // taking two of them from dirty1 shifted left by 21.
                val reverseBits = dirtyAll and 0x1c00
                val shifted6 = dirtyAll shr 6
                val shifted21 = dirty1 shl 21
                val measureBits = (dirtyAll and 0xfff0) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or
                    (shifted21 and 0x1c00000) or (shifted21 and 0xe000000) or (dirtyAll and 0x70000000)
                // Each term uses the non-short-circuit `or`, so every g and h call runs on each
                // pass. graphicsContext and localFlagInverted, read from composerImpl.l, always
                // take part in the test.
                val measurePolicyInvalid =
                    ((((measureBits and 0x70) xor 0x30) > 32 && composerImpl.g(state)) || (measureBits and 0x30) == 32) or
                        ((((measureBits and 0x380) xor 0x180) > 256 && composerImpl.g(contentPadding)) || (measureBits and 0x180) == 256) or
                        ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.h(reverseLayout)) || (measureBits and 0xc00) == 2048) or
                        ((((measureBits and 0xe000) xor 0x6000) > 16384 && composerImpl.h(true)) || (measureBits and 0x6000) == 16384) or
                        ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.g(horizontalAlignment)) || (measureBits and 0x180000) == 1048576) or
                        ((((measureBits and 0x1c00000) xor 0xc00000) > 8388608) && composerImpl.g(null)) or
                        ((((measureBits and 0xe000000) xor 0x6000000) > 67108864) && composerImpl.g(null)) or
                        ((((measureBits and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.g(verticalArrangement)) || (measureBits and 0x30000000) == 536870912) or
                        composerImpl.g(graphicsContext) or
                        composerImpl.h(localFlagInverted)
                var measurePolicyHolder = composerImpl.K()
                // Set to null before the body continues, so the restart lambda passes null once
                // the body has run.
                restartHorizontalArrangement = null
                if (measurePolicyInvalid || measurePolicyHolder === empty) {
                    val policy = q_2(
                        state, contentPadding, reverseLayout, itemProviderReference, verticalArrangement, null,
                        localFlagInverted, 0, coroutineScope, graphicsContext, horizontalAlignment, null
                    )
                    composerImpl.e0(policy)
                    measurePolicyHolder = policy
                }
                val measurePolicy = measurePolicyHolder as V6.e_2
                val orientation = W_2.Vertical
                val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.k(state.k).k(state.l), itemProviderReference, semanticState, orientation,
                    userScrollEnabled, reverseLayout
                )
                // Because dirtyAll always carries 0xc00000, this slot lands as 0x30. The second
                // test is then false unless the caller set bit 24, which turns it into 0x70 and
                // lets e(0) decide.
                val alignmentBits = stateBits or ((dirtyAll shr 18) and 0x70)
                val beyondBoundsInvalid =
                    ((((alignmentBits and 0xe) xor 6) > 4 && composerImpl.g(state)) || (alignmentBits and 6) == 4) or
                        ((((alignmentBits and 0x70) xor 0x30) > 32) && composerImpl.e(0))
                var beyondBoundsHolder = composerImpl.K()
                if (beyondBoundsInvalid || beyondBoundsHolder === empty) {
                    beyondBoundsHolder = A.e_2(state, 0)
                    composerImpl.e0(beyondBoundsHolder)
                }
                val beyondBoundsState = beyondBoundsHolder as A.e_2
                val layoutDirection = composerImpl.l(j0_2.l) as LayoutDirection
                // The flags passed to v_2.C are 0x200 combined with reverseLayout's slot and
                // userScrollEnabled's slot, both taken unshifted from dirtyAll.
                A2.g_2.c(
                    itemProviderReference,
                    i4.a_2.N(
                        v_2.C(
                            semanticsModifier, beyondBoundsState, state.n, reverseLayout, layoutDirection,
                            orientation, userScrollEnabled, composerImpl,
                            0x200 or reverseBits or (dirtyAll and 0x380000)
                        ).k(state.m.i),
                        state, orientation, userScrollEnabled, reverseLayout, flingBehavior, state.f, composerImpl
                    ),
                    state.o, measurePolicy, composerImpl, 0
                )
                itemCount = 0
                restartVerticalAlignment = null
            }
            // After a skipped body the restart lambda gets the caller's itemCount,
            // verticalAlignment and horizontalArrangement. After a body that ran it gets 0 and
            // nulls.
            val restartScope: s0_2? = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = A.n_2(
                    modifier, state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled, itemCount,
                    horizontalAlignment, verticalArrangement, restartVerticalAlignment, restartHorizontalArrangement,
                    content, changed, changed1
                )
            }
        }

        /**
         * Passes StartDestination.INSTANCE and a q0_2 lambda over modifier, the controller and
         * changed to X6.b_2.f, with nine nulls and the flags 72 and 0. The restart lambda is a w_2
         * with the same arguments.
         */
        @JvmStatic
        fun AppNavHost(modifier: o_2, navHostController: NavHostController, composer: Composer, changed: Int) {
            val composerImpl = composer as r_2
            composerImpl.W(932640460)
            X6.b_2.f(
                navHostController, StartDestination.INSTANCE, null, null, null, null, null, null, null, null, null,
                q0_2(modifier, navHostController, changed), composerImpl, 72, 0
            )
            val restartScope: s0_2? = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = w_2(changed, 8, modifier, navHostController)
            }
        }

        @JvmStatic
        fun viewModel(
            viewModelClass: Class<*>,
            owner: f0_2,
            factory: z6.e_2,
            extras: s_2,
            composer: Composer,
        ): Y_2 {
            val composerImpl = composer as r_2
            // V(-1566358618) opens a group that r(false) closes. Both bracket the lookup, so an
            // exception in resolveViewModel leaves the group open.
            composerImpl.V(-1566358618)
            val resolved = owner.resolveViewModel(B_2.a(viewModelClass), null, factory, extras)
            composerImpl.r(false)
            return resolved
        }

        /**
         * Picks how the provider is built. An explicit factory is used with the given extras. An
         * androidx.lifecycle.j owner supplies its e() factory, still with the given extras. Any
         * other owner gets Q1.b_2.a and O1.a_2.q, and the given extras are not used.
         */
        @JvmStatic
        fun f0_2.resolveViewModel(
            modelClass: kotlin.jvm.internal.e_2,
            key: String?,
            factory: b0_2?,
            extras: s_2,
        ): Y_2 {
            val provider: O4.k_2
            if (factory != null) {
                val store: e0_2 = this.g()
                provider = O4.k_2(store, factory, extras)
            } else {
                val hasDefaults = this is androidx.lifecycle.j
                if (hasDefaults) {
                    val store: e0_2 = this.g()
                    val defaultFactory: b0_2 = (this as androidx.lifecycle.j).e()
                    provider = O4.k_2(store, defaultFactory, extras)
                } else {
                    val defaultFactory: b0_2 = if (hasDefaults) {
                        (this as androidx.lifecycle.j).e()
                    } else {
                        Q1.b_2.a
                    }
                    val defaultExtras: s_2 = if (hasDefaults) {
                        (this as androidx.lifecycle.j).f()
                    } else {
                        O1.a_2.q
                    }
                    provider = O4.k_2(this.g(), defaultFactory, defaultExtras)
                }
            }
            // A non-null key goes through D on provider.e cast to d0_2, so different keys can
            // yield different instances of the same class. A null key goes through provider.t.
            return if (key != null) (provider.e as d0_2).D(modelClass, key) else provider.t(modelClass)
        }

        @JvmStatic
        fun createTextSelection(
            raw: J.L_2,
            textLayoutResult: J.j,
        ): J.o_2 {
            // Direction counts as left to right only when raw.g() returns exactly 1. Every other
            // value builds both handles as right to left.
            val isLtr = raw.g() == 1
            val info = raw.s as J.m_2
            return J.o_2(
                resolveHandle(info, isLtr, true, textLayoutResult),
                resolveHandle(info, isLtr, false, textLayoutResult),
                isLtr
            )
        }

        /**
         * Returns adjusted unchanged when its c is 1L and the raw index equals info.d. When its c
         * is 1L and the raw index sits on the same line as info.d, it may return info.a(rawIndex).
         * Every other case falls back to the anchor computed up front.
         */
        @JvmStatic
        fun resolveOffset(
            raw: J.L_2,
            info: J.m_2,
            adjusted: J.n_2,
        ): J.n_2 {
            val isStartHandle = raw.q_3
            val rawEnd = info.c
            val rawStart = info.b
            val rawIndex = if (isStartHandle) rawStart else rawEnd
            val mode = H6.h_2.NONE
            val currentLine = A2.g_2.v(mode, J.r_2(info, rawIndex))
            val otherIndex = if (isStartHandle) rawEnd else rawStart
            val fallbackAnchor = A2.g_2.v(mode, J.q_2(info, rawIndex, otherIndex, raw, currentLine))
            if (1L == adjusted.c) {
                val previousIndex = info.d
                if (rawIndex == previousIndex) {
                    return adjusted
                }
                val layoutResult = info.e as H0.F_2
                val previousLine = layoutResult.e(previousIndex)
                if ((currentLine.getValue() as Number).toInt() == previousLine) {
                    val offset = adjusted.b
                    val wordRange = layoutResult.k(offset)
                    // rawStart >= rawEnd && rawStart > rawEnd reduces to rawStart > rawEnd.
                    // Example: a start handle with rawStart 5 and rawEnd 2 gives true xor true =
                    // false, so it tests rawIndex <= previousIndex.
                    if (previousIndex != -1 && (rawIndex == previousIndex ||
                            (if (isStartHandle xor (rawStart >= rawEnd && rawStart > rawEnd)) rawIndex >= previousIndex else rawIndex <= previousIndex))
                    ) {
                        return info.a(rawIndex)
                    }
                    // Compares offset with both 32-bit halves of the packed word range. Example:
                    // for k(offset) = (3 shl 32) or 8 and offset 5, neither half matches, so
                    // info.a(rawIndex) is returned.
                    if (offset != (wordRange shr 32).toInt() && offset != (0xffffffffL and wordRange).toInt()) {
                        return info.a(rawIndex)
                    }
                }
            }
            return fallbackAnchor.getValue() as J.n_2
        }

        @JvmStatic
        fun resolveHandle(info: J.m_2, isLtr: Boolean, isStart: Boolean, textLayoutResult: J.j): J.n_2 {
            val range = textLayoutResult.a(info, if (isStart) info.b else info.c)
            // Picks the high half when exactly one of isLtr and isStart is true. Example: range (5
            // shl 32) or 9 gives 9 for a left-to-right start and 5 for a left-to-right end.
            val offset: Long = if (isLtr xor isStart) {
                range shr 32
            } else {
                0xffffffffL and range
            }
            return info.a(offset.toInt())
        }

        /**
         * Keeps the anchor's c and takes the direction from (info.e as H0.F_2).a at the new
         * offset.
         */
        @JvmStatic
        fun anchorAt(anchor: J.n_2, info: J.m_2, offset: Int): J.n_2 {
            val direction = (info.e as H0.F_2).a(offset)
            val selectableId = anchor.c
            return J.n_2(direction, offset, selectableId)
        }

        /**
         * All four bounds are inclusive, so a point on an edge counts. Example: for a = 0, b = 0,
         * c = 10, d = 10, the point (10, 0) is inside.
         */
        @JvmStatic
        fun containsPoint(rect: f0.d_2, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        /**
         * Goes through Float, so doubles lose precision beyond about seven significant digits. The
         * high half is always 1.
         */
        @JvmStatic
        fun packDouble(value: kotlin.Double): Long {
            val floatValue = value.toFloat()
            return packFloatPair(floatValue, 4_294_967_296L)
        }

        /**
         * Large ints round through Float, so 16777217 packs the same as 16777216. Example: 1 gives
         * 0x1_3F800000.
         */
        @JvmStatic
        fun packInt(value: kotlin.Int): Long {
            val floatValue = value.toFloat()
            return packFloatPair(floatValue, 4_294_967_296L)
        }

        /**
         * Returns true or false, or rethrows what isTagEnabled itself threw. Any other reflection
         * failure is logged and read as false.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // Trace.isEnabled is tried only while no reflective method is cached.
                // Missing-method or missing-class errors fall through to reflection.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // falls back to the reflective lookup below
            } catch (e: NoClassDefFoundError) {
            }
            return try {
                if (isTagEnabledMethod == null) {
                    // Both lookups run once and are cached in the companion fields, so later calls
                    // skip getField and getMethod.
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled reaches the caller unwrapped, or wrapped
                // in RuntimeException if it is checked.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                }
                // Other reflection failures are logged at verbose level under the tag "Trace", and
                // the method returns false.
                Log.v(
                    "Trace",
                    "Unable to call isTagEnabled via reflection",
                    e
                )
                false
            }
        }

        /**
         * Returns the platform set only when every element is an IntArray. A null result, a
         * non-IntArray element or any Throwable gives an empty set. An empty platform set passes
         * the loop and is returned as is.
         */
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val getMethod = clazz.getMethod("getEmojiConsistencySet")
                val set = getMethod.invoke(null)
                if (set == null) {
                    return Collections.emptySet<Any>()
                }

                var onlyIntArrays = true
                for (vs in set as Set<*>) {
                    if (vs !is IntArray) {
                        onlyIntArrays = false
                        break
                    }
                }

                if (!onlyIntArrays) {
                    return Collections.emptySet<Any>()
                }

                return set
            } catch (_: Throwable) {
                // Catches all exceptions, as reflection throws a variety of exceptions unrelated to
                // whether or not we're in a target environment.
                return Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun c7.c_2.getJavaClass(): Class<*> = (this as kotlin.jvm.internal.d_2).d()

        /**
         * Non-primitive classes come back unchanged. Primitives map to their wrapper classes by
         * name, so int gives Integer and void gives Void.
         */
        @JvmStatic
        fun c7.c_2.getBoxedClass(): Class<*> {
            val jClass = (this as kotlin.jvm.internal.d_2).d()
            if (!jClass.isPrimitive) return jClass

            return when (jClass.name) {
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "char" -> java.lang.Character::class.java
                "boolean" -> java.lang.Boolean::class.java
                "void" -> java.lang.Void::class.java
                else -> jClass
            }
        }

        /**
         * Only an l_2 throws its e. Any other value, null included, returns normally.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is l_2) {
                throw result.e
            }
        }

        @JvmStatic
        fun toFailure(exception: Throwable): l_2 = l_2(exception)

        /**
         * Kotlin's infix `and` binds tighter than ==, so this tests bits 32 to 39 for zero. Values
         * from packInt or packDouble have bit 32 set and so test false.
         */
        @JvmStatic
        fun isPacked(value: kotlin.Long): kotlin.Boolean =
            value and 0xff_00000000L == 0L

        /**
         * Keeps only the float's 32 bits in the low half and ORs longValue on top. longValue
         * should therefore leave the low 32 bits clear.
         */
        @JvmStatic
        fun packFloatPair(f1: Float, longValue: Long): Long =
            java.lang.Float.floatToIntBits(f1).toLong() and 0xFFFFFFFFL or longValue

        /**
         * A NaN or a value of 1 or more returns input untouched. Any smaller value, negatives
         * included, scales t_2.d(input) and passes the product and input to t_2.b.
         */
        @JvmStatic
        fun scaleSize(value: Float, input: Long): Long {
            return if (value.isNaN() || value >= 1f) {
                input
            } else {
                t_2.b(
                    t_2.d(input) * value,
                    input,
                )
            }
        }
    }

    /**
     * Casts this to r2.l_2, so other subclasses throw ClassCastException. The single request is
     * wrapped in r2.f_2. When continuation.h is false an A2.d_2 task goes to (workManager.f as
     * d0_2).m. Otherwise the ids in continuation.f are joined into a message for logger.j.
     */
    open fun enqueue(workRequest: q2.o_2) {
        val requests: List<q2.o_2> = Collections.singletonList(workRequest)
        val workManager = this as r2.l_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = r2.f_2(workManager, requests)
        if (!continuation.h) {
            val enqueueTask = A2.d_2(continuation)
            (workManager.f as d0_2).m(enqueueTask)
        } else {
            val logger = q2.n_2.d()
            // Example: ids a and b produce "Already enqueued work ids (a, b)".
            val message = D_2.d("Already enqueued work ids (", TextUtils.join(", ", continuation.f), ")")
            val throwables = arrayOfNulls<Throwable>(0)
            logger.j(r2.f_2.i, message, throwables)
        }
    }

    /**
     * The default does nothing, so subclasses override it only if they need to react.
     */
    open fun onFlagChanged(value: Boolean) {}

    abstract fun setFlag(value: Boolean)

    abstract fun acceptSet(values: Set<*>)
}
