/*
 * Bundles five single-argument bodies behind one Lambda, selected by caseIndex and sharing the
 * captured target and offset. Bodies 0 and 1 read a count from target and add one c0_2 per index,
 * starting at offset, to the input's list. Body 2 places target shifted by offset, body 3 inserts
 * target into the input list, and the default stores a lookup result into target.
 */
package app.livecamera.ui

import androidx.compose.foundation.lazy.LazyListState

import C.J_2
import C.M_2
import C.c0_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import w0.Q_2
import w0.S_2

/**
 * Several single-argument lambdas capturing an index and one object;
 * [caseIndex] selects the body.
 */
class IndexedAddLambda(
    @JvmField val target: Any?,
    @JvmField val offset: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Secondary form for body 3: the collection becomes target, so invoking with a MutableList
     * inserts the collection at position offset.
     */
    constructor(offset: Int, collection: Collection<*>?) : this(collection, offset, 3)

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val prefetchScope = input as J_2
                val range = (target as LazyListState).a
                val snapshot = X.r_2.c()
                val readObserver = snapshot?.f()
                X.r_2.f(snapshot, X.r_2.d(snapshot), readObserver)
                var i = 0
                // Indices run upward from offset, range.a of them: offset 10 with range.a 3 yields
                // 10, 11 and 12, and a count of zero or less adds nothing.
                while (i < range.a) {
                    val index = offset + i
                    val constraints = M_2.a
                    val state = prefetchScope.b
                    val executor = state.c
                    // When state.c is null the index is skipped without error, so the list can
                    // gain fewer than range.a entries.
                    if (executor != null) {
                        prefetchScope.a.add(c0_2(executor, index, constraints, state.b))
                    }
                    i++
                }
                return Unit
            }
            1 -> {
                val prefetchScope = input as J_2
                val range = (target as B.F_2).a_3
                val snapshot = X.r_2.c()
                val readObserver = snapshot?.f()
                X.r_2.f(snapshot, X.r_2.d(snapshot), readObserver)
                var i = 0
                while (i < range.a) {
                    val index = offset + i
                    val constraints = M_2.a
                    val state = prefetchScope.b
                    val executor = state.c
                    if (executor != null) {
                        prefetchScope.a.add(c0_2(executor, index, constraints, state.b))
                    }
                    i++
                }
                return Unit
            }
            2 -> {
                val placementScope = input as Q_2
                // Negating offset moves the placeable up at x 0; offset 8 places it at y -8.
                Q_2.d(placementScope, target as S_2?, 0, -offset)
                return Unit
            }
            3 -> {
                // Returns List.addAll's Boolean result; an offset outside 0..size throws
                // IndexOutOfBoundsException.
                return (input as MutableList<Any?>).addAll(offset, target as Collection<Any?>)
            }
            else -> {
                val found = e0.d_2.C(input as e0.r_2?, offset)
                (target as Ref.ObjectRef<Any?>).element = found
                // The lookup result is also written into the captured ref so the caller can read
                // it afterwards; a null result is returned as false.
                return found ?: false
            }
        }
    }
}
