/*
 * Holds a set of static helpers on an abstract base whose four abstract members are left to
 * subclasses. Most helpers stand alone, but a few form chains. toJavaType hands parameterized
 * classes to buildParameterizedType, which recurses through enclosing classes, and
 * forEachRunInRange takes its starting index from binarySearchByStart. The three binary searches
 * share one matching scheme: an item matches when its lower field is at most the value and its
 * upper field is greater. getCachedColorStateList is the one helper with shared mutable state, a
 * lock-guarded cache and a per-thread scratch TypedValue, both reached through j1.n_2.
 */
package app.video2

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import C.B_2
import H0.H_2
import androidx.navigation.NavHostController
import app.video2.c_2
import app.video2.q_2
import app.video2.t_2
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.LiveMapPlayerViewModel
import com.google.android.gms.ads.internal.Wj
import com.google.android.gms.internal.measurement.x1_2
import dto.VideoMetadataDto
import kotlinx.coroutines.CoroutineScope
import model.VideoData
import model.VideoMetadataItem
import theme.AppFontFamily
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import z0.o1_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap

abstract class VideoComposeUtils {
    companion object {

        /**
         * Classifies by the code point's general category from Character.getType. Exactly the
         * seven category values listed return true; every other category, including that of
         * unassigned code points, returns false.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                20, 21, 22, 23, 24, 29, 30 -> true
                else -> false
            }
        }

        /**
         * When enabled is false, the caller's modifier comes back untouched and nothing is
         * remembered. Otherwise the element built by C.m_2 is kept across recompositions and
         * rebuilt only when one of the five keys changes. enabled is not a key, but the remember
         * call sits behind the early return, so switching enabled off and on again drops the
         * stored element and builds a new one.
         */
        @Composable
        @JvmStatic
        fun rememberedModifier(
            modifier: Modifier,
            observable: C.n_2,
            thread: C.j,
            z: Boolean,
            action: LayoutDirection,
            block: w.W_2,
            enabled: Boolean
        ): Modifier {
            if (!enabled) {
                return modifier
            }
            return modifier.then(remember(observable, thread, z, action, block) { C.m_2(observable, thread, z, action, block) })
        }

        /**
         * Works in two passes. It first copies into a LinkedHashMap the entries whose tracker has
         * both b and c false, then keeps the keys of that map for which predicate returns true.
         * The LinkedHashMap follows the source map's iteration order, so keys come back in that
         * order, and predicate is never called for entries dropped in the first pass.
         */
        @JvmStatic
        fun selectKeys(
            st: Map<String, R1.g_2?>,
            predicate: (String) -> Boolean
        ): ArrayList<String> {
            val result: MutableMap<String, R1.g_2?> = LinkedHashMap()
            val entryIterator = st.entries.iterator()
            while (entryIterator.hasNext()) {
                val next = entryIterator.next()
                val tracker = next.value
                if (!tracker?.b!! && !tracker.c) {
                    result[next.key] = next.value
                }
            }
            val keys = ArrayList<String>()
            val keyIterator = result.keys.iterator()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                if (predicate.invoke(key)) {
                    keys.add(key)
                }
            }
            return keys
        }

        // Steps out of groups until the index lies inside the current one.
        @JvmStatic
        fun advanceUntil(i: N.I0_2, a: N.e_2<*>, z: Int) {
            while (true) {
                val indexLast = i.u
                // The exit test runs before each step, so an index that is already inside returns
                // at once without any calls. Both bounds are exclusive: with u = 5 and t = 10, z =
                // 7 stops, while z = 5 and z = 10 do not. The second clause lets index 0 stop when
                // u is 0, which the strict lower bound would otherwise reject.
                if (z > indexLast && z < i.t || (0 == indexLast && z == 0)) {
                    return
                }
                i.F()
                // a.h() runs only on steps where N.d_2.h accepts i.b together with the value i.p
                // returns for u, and u is read after F() has run.
                if (N.d_2.h(i.b, i.p(i.u))) {
                    a.h()
                }
                i.i()
            }
        }

        @Composable
        @JvmStatic
        fun rememberScrollState(): ScrollState {
            // ScrollState.Saver keeps the scroll position across activity recreation and
            // saved-state restore; the initial value 0 is used only the first time.
            return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
        }

        @JvmStatic
        fun mapIndexToOrdinal(index: Int): Int {
            val ordinals = intArrayOf(1, 2, 3, 4, 5, 6)
            var i = 0
            while (true) {
                if (i >= 6) {
                    return 1
                }
                val ordinal = ordinals[i]
                if (ordinal - 1 == index) {
                    return ordinal
                }
                i++
            }
        }

        @JvmStatic
        fun createTransformedBitmap(source: g0.g_2, rotation: Int): l0.a_2 {
            // The size passed on is built from the bitmap's own width and height, with 0L as the
            // second argument; rotation is set on the new object only after construction.
            val imageBitmap = source.a
            val size = A2.g_2.a(imageBitmap.width, imageBitmap.height)
            val painter = l0.a_2(source, 0L, size)
            painter.x = rotation
            return painter
        }

        @JvmStatic
        fun createDensity(context: Context): T0.d_2 {
            // Font scale is read from the current configuration on each call, so the result
            // reflects the context at that moment. A T0.l_2 is built from the same scale only when
            // U0.b_2.a returns null.
            val fontScale = context.resources.configuration.fontScale
            val converter = U0.b_2.a(fontScale) ?: T0.l_2(fontScale)
            return T0.d_2(context.resources.displayMetrics.density, fontScale, converter)
        }

        // Bit 4 of the mask selects the default style.
        @JvmStatic
        fun createDefaultNode(type: Int, weight: M0.z_2, overlay: Int, mask: Int): M0.G_2 {
            // Example: mask 5 has the 4 bit set, so style is 0 whatever overlay is; mask 3 lacks
            // it, so style takes overlay. Every call passes a fresh M0.y_2 and a final 0.
            val style = if ((mask and 4) != 0) 0 else overlay
            return M0.G_2(type, weight, style, M0.y_2(), 0)
        }

        @JvmStatic
        fun getTypeName(type: Type): String {
            if (type is Class<*>) {
                if (type.isArray) {
                    val unwrap = generateSequence(type, Class<*>::getComponentType)
                    return unwrap.last().name + "[]".repeat(unwrap.count())
                }
                return type.name
            }
            // Non-array classes return Class.getName above; any other Type, such as a
            // parameterized or wildcard type, falls back to its toString.
            return type.toString()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indices are 0 through size - 1. With size 3, index 3 throws, and with size 0
            // every index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkNotNullElements(size: Int, objects: Array<Any?>) {
            var i = 0
            // Only the first size slots are checked, and the first null found stops the scan with
            // its index in the message. objects must hold at least size slots, or the array access
            // throws first.
            while (i < size) {
                if (objects[i] == null) {
                    throw NullPointerException("at index $i")
                }
                i++
            }
        }

        @JvmStatic
        fun checkNotNullParameter(name: String, value: Any?) {
            // The exception message is the parameter name alone; a non-null value passes with no
            // effect.
            if (value == null) {
                throw NullPointerException(name)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index may equal size: with size 3, index 3 passes and 4
            // throws; with size 0, only 0 passes.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, i3: Int) {
            // Bounds are checked before order, so fromIndex -1 with toIndex -2 reports
            // IndexOutOfBoundsException rather than IllegalArgumentException. An empty range such
            // as 2 to 2 passes, while 3 to 2 within size 5 fails the second check.
            if (fromIndex < 0 || toIndex > i3) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $i3")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            // Same checks and messages as checkRangeBounds under other parameter names. start 0 to
            // end 5 of size 5 passes, and end 6 throws IndexOutOfBoundsException.
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        // Mapping a type argument never completes: any argument makes the build fail.
        @JvmStatic
        fun buildParameterizedType(clazz: Class<*>, list: List<*>): t_2 {
            val enclosingClass = clazz.getDeclaringClass()
            // A top-level class gets a null owner. A nested class declared static gets its raw
            // declaring class as owner and treats the whole list as its own arguments.
            if (enclosingClass != null) {
                return if (java.lang.reflect.Modifier.isStatic(clazz.getModifiers())) {
                    t_2(clazz, enclosingClass, list.map { x1_2.w(it); throw NullPointerException() })
                } else {
                    // For an inner class, the list holds the class's own arguments first and the
                    // enclosing class's after them. For Outer<A>.Inner<B> the list is [B, A]:
                    // Inner takes [B] and the recursion builds Outer from [A]. A list shorter than
                    // the class's own type parameters makes subList throw.
                    val ownerArgs = list.subList(clazz.typeParameters.size, list.size)
                    t_2(
                        clazz,
                        buildParameterizedType(enclosingClass, ownerArgs),
                        list.subList(0, clazz.typeParameters.size).map { x1_2.w(it); throw NullPointerException() }
                    )
                }
            }
            return t_2(clazz, null, list.map { x1_2.w(it); throw NullPointerException() })
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun loadWebViewProviderFactory(): InvocationHandler {
            val classLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                classLoader = p2.e_2.b()
            } else {
                try {
                    val getFactory = WebView::class.java.getDeclaredMethod("getFactory", *arrayOfNulls<Class<*>?>(0))
                    getFactory.isAccessible = true
                    // A null factory makes !! throw before any class is loaded.
                    classLoader = getFactory.invoke(null, *arrayOfNulls<Any?>(0))!!.javaClass.classLoader
                } catch (e: NoSuchMethodException) {
                    // Reflection failures in this branch are rethrown unchecked; failures in the
                    // lookup below propagate as the declared checked exceptions.
                    throw RuntimeException(e)
                } catch (e2: InvocationTargetException) {
                    throw RuntimeException(e2)
                } catch (e3: IllegalAccessException) {
                    throw RuntimeException(e3)
                }
            }
            // The glue class is loaded through that loader without running its static
            // initializers. Its static createWebViewProviderFactory is then called with no
            // arguments and the result is cast, so a result of any other type throws
            // ClassCastException.
            val create = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                classLoader
            ).getDeclaredMethod("createWebViewProviderFactory", *arrayOfNulls<Class<*>?>(0))
            return create.invoke(null, *arrayOfNulls<Any?>(0)) as InvocationHandler
        }

        @JvmStatic
        fun binarySearchByStart(value: Int, list: ArrayList<*>): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val item = list[mid] as H0.p_2
                val cmp = when {
                    item.b > value -> 1
                    item.c <= value -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> {
                        low = mid + 1
                    }
                    cmp > 0 -> {
                        high = mid - 1
                    }
                    else -> {
                        return mid
                    }
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun binarySearchByEnd(list: List<*>, value: Int): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val item = list[mid] as H0.p_2
                val cmp = when {
                    item.d > value -> 1
                    item.e <= value -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> {
                        low = mid + 1
                    }
                    cmp > 0 -> {
                        high = mid - 1
                    }
                    else -> {
                        return mid
                    }
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun binarySearchByFraction(list: List<*>, value: Float): Int {
            var low: Int
            // Clamps before searching: 0 or below returns 0, and a value at or past the last
            // item's g returns lastIndex. With ranges [0, 0.5) and [0.5, 1.0), 1.0 gives 1 by the
            // clamp and 0.7 finds 1 by search. For any positive value, an empty list makes last()
            // throw NoSuchElementException.
            if (value <= 0.0f) {
                return 0
            }
            if (value >= (list.last() as H0.p_2).g) {
                return list.lastIndex
            }
            low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high).ushr(1)
                val item = list[mid] as H0.p_2
                val cmp = when {
                    item.f > value -> 1
                    item.g <= value -> -1
                    else -> 0
                }
                when {
                    cmp < 0 -> {
                        low = mid + 1
                    }
                    cmp > 0 -> {
                        high = mid - 1
                    }
                    else -> {
                        return mid
                    }
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun forEachRunInRange(list: ArrayList<*>, block: Long, value: (H0.p_2) -> Unit) {
            // Starts at the item binarySearchByStart finds for H_2.e(block) and walks forward in
            // list order. It stops at the first item whose b reaches H_2.d(block), or at the end
            // of the list.
            var index = binarySearchByStart(H_2.e(block), list)
            val size = list.size
            while (index < size) {
                val item = list[index] as H0.p_2
                if (item.b >= H_2.d(block)) {
                    return
                }
                // Items with b equal to c are passed over without calling value.
                if (item.b != item.c) {
                    value.invoke(item)
                }
                index += 1
            }
        }

        @JvmStatic
        fun buildGetRequest(value: String): D5.a_2 {
            // The string is wrapped in a D5.a_2 and handed through d to a Wj built with "get"; the
            // result of e() is returned.
            val arrayOfObject = arrayOf(D5.a_2(value))
            val request = Wj("get")
            request.d(arrayOfObject[0])
            return request.e()
        }

        @JvmStatic
        fun getCachedColorStateList(context: Context, value: Int): ColorStateList? {
            val resources = context.resources
            val theme = context.theme
            // The key is built from both resources and theme, so the same id under another theme
            // or resources uses a separate SparseArray.
            val key = j1.m_2(resources, theme)
            var colorStateList: ColorStateList? = null
            var cached: ColorStateList? = null
            synchronized(j1.n_2.c) {
                val sparseArray = j1.n_2.b.get(key) as SparseArray<j1.l_2>?
                if (sparseArray != null && sparseArray.size() > 0) {
                    val value2 = sparseArray.get(value)
                    if (value2 != null) {
                        // An entry is reused only while its stored configuration equals the
                        // current one and its stored theme value matches, with 0 standing for no
                        // theme. A stale entry is removed so that the miss path below can replace
                        // it.
                        if (value2.b == resources.configuration &&
                            ((theme == null && value2.c == 0) || (theme != null && value2.c == theme.hashCode()))
                        ) {
                            cached = value2.a
                        } else {
                            sparseArray.remove(value)
                        }
                    }
                }
            }
            if (cached == null) {
                val threadLocal = j1.n_2.a
                // The TypedValue is kept per thread and reused, so each thread allocates at most
                // one; passing true to getValue resolves references to the final value.
                var value2 = threadLocal.get() as TypedValue?
                if (value2 == null) {
                    value2 = TypedValue()
                    threadLocal.set(value2)
                }
                resources.getValue(value, value2, true)
                // Only values whose type falls outside 28..31 are parsed as XML. If parsing is
                // skipped or throws (the exception is logged and swallowed), colorStateList stays
                // null and the result comes from j1.k_2.b, which is not cached here.
                if (value2.type < 28 || value2.type > 31) {
                    val xml: XmlResourceParser = resources.getXml(value)
                    try {
                        colorStateList = j1.c_2.a(resources, xml, theme)
                    } catch (e: Exception) {
                        Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                    }
                }
                if (colorStateList != null) {
                    synchronized(j1.n_2.c) {
                        val cache = j1.n_2.b
                        // The key's SparseArray is created on first use; only lists inflated above
                        // enter the cache.
                        var sparseArray = cache.get(key) as SparseArray<j1.l_2>?
                        if (sparseArray == null) {
                            sparseArray = SparseArray()
                            cache.put(key, sparseArray)
                        }
                        sparseArray.append(value, j1.l_2(colorStateList, key.a.configuration, theme))
                        cached = colorStateList
                    }
                } else {
                    cached = j1.k_2.b(resources, value, theme)
                }
            }
            return cached
        }

        @JvmStatic
        fun getDrawable(context: Context, value: Int): Drawable? {
            // Delegates entirely to the instance from m.M0_2.c(); this method does no caching or
            // fallback of its own.
            return m.M0_2.c().e(context, value)
        }

        @JvmStatic
        fun toJavaType(type: q_2): Type {
            val classifier = type.c()
            // Only classifiers of type c_2 are accepted; any other throws
            // UnsupportedOperationException naming the type. A type without arguments stays its
            // raw Java class, and one with arguments goes to buildParameterizedType unless the
            // class is an array.
            if (classifier !is c_2) {
                throw UnsupportedOperationException("Unsupported type classifier: $type")
            }
            val javaClass = B4.b_2.p(classifier)
            var result: Type = javaClass
            val arguments = type.a()
            if (arguments.isNotEmpty()) {
                if (javaClass.isArray) {
                    // An array class whose component is primitive, such as int[], is returned as
                    // the raw class even when arguments are present.
                    if (!javaClass.componentType.isPrimitive) {
                        x1_2.w(arguments.single())
                        throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $type")
                    }
                    return result
                }
                result = buildParameterizedType(javaClass, arguments)
            }
            return result
        }

        @JvmStatic
        fun withScrollState(modifier: Modifier, state: ScrollState): Modifier {
            return Z.a_2.b(modifier, androidx.compose.foundation.e_2(state, false, null, true, false))
        }
    }

    /**
     * None of the companion helpers call these four members; concrete subclasses must implement
     * them.
     */
    abstract fun applyState(state: Cloneable)

    abstract fun release()

    abstract fun canHandle(request: x0.h_2): Boolean

    abstract fun resolve(request: x0.h_2): Any?
}
