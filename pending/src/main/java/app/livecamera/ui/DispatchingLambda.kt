/*
 * Holds twenty-two unrelated single-argument bodies in one Lambda, chosen by caseIndex, each
 * reading its own meaning from the three captured slots. Several bodies run during Compose layout
 * placement and drawing, and others drain a channel, propagate text edits, register callbacks,
 * walk drag-and-drop targets or cancel a scroll job. The secondary constructors fix caseIndex and
 * the slot order for bodies 0, 1 and 2, so a caller must pair each constructor with the slot
 * layout its body reads. No state is shared between bodies beyond what each instance captures.
 */
package app.livecamera.ui

import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import A.B_2
import A.u_2

import F.I0_2
import F.a0_2
import F.m0_2

import androidx.compose.material3.DrawerState
import L.p0_2

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

import Q4.v0

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Picture
import android.view.DragEvent

import com.google.android.gms.internal.ads.mc
import com.google.android.gms.internal.ads.yd
import com.google.android.gms.internal.measurement.L1_2
import com.mapbox.maps.CameraOptions

import g0.L_2
import g0.N_2
import g0.T_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

import w.A0
import w.D0_2

import w0.Q_2
import w0.S_2

import y0.e0_2
import y0.n0_2
import y0.o0_2

import z.I_2

import app.mapview.PictureDrawer

/**
 * Several single-argument lambdas grouped into one class; [caseIndex] selects
 * the body and [capturedA], [capturedB] and [capturedC] hold the captured values.
 */
class DispatchingLambda(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes body 1, storing B1.q_2.e in capturedC; that value is later invoked as the per-element
     * undelivered handler.
     */
    constructor(handler: B_2?, channelHolder: yd?) : this(handler, channelHolder, B1.q_2.e, 1)

    /**
     * Slot order is swapped here: textState goes to capturedB and valueState to capturedC, which
     * is how body 2 reads them.
     */
    constructor(onValueChange: C.B_2?, valueState: MutableState?, textState: MutableState?) :
        this(onValueChange, textState, valueState, 2)

    constructor(nodes: ArrayList<*>?, current: u_2?, flag: Boolean, state: MutableState?) :
        this(nodes, current, state, 0)

    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val placementScope = p as Q_2
                val list = capturedA as List<*>
                val size = list.size
                // Places every list item except the captured current one, then places current
                // last, so current is placed after all the others.
                for (i in 0 until size) {
                    val current = capturedB as u_2?
                    val item = list[i] as u_2?
                    if (item !== current) {
                        item!!.g(placementScope)
                    }
                }
                (capturedB as u_2?)?.g(placementScope)
                (capturedC as MutableState).getValue()
                return Unit
            }
            1 -> {
                // Calls the completion handler first, then closes the channel with the same cause,
                // so the drain below sees a closed channel whose buffered elements can no longer
                // grow.
                val cause = p as Throwable?
                (capturedA as (Throwable?) -> Any?).invoke(cause)
                val channelHolder = capturedB as yd
                (channelHolder.s as Channel<*>).close(cause)
                // Hands every element still buffered in the channel to the undelivered-element handler.
                do {
                    // tryReceive yields null once the buffer is empty, which ends the loop.
                    val element = (channelHolder.s as Channel<*>).tryReceive().getOrNull()
                    if (element != null) {
                        (capturedC as (Any?, Throwable?) -> Any?).invoke(element, cause)
                    }
                } while (element != null)
                return Unit
            }
            2 -> {
                val value = p as TextFieldValue
                (capturedC as MutableState).setValue(value)
                val textState = capturedB as MutableState
                // Only the text is compared, not the selection: going from "ab" with the cursor at
                // 0 to "ab" with the cursor at 2 updates both states but skips the callback.
                val changed = (textState.getValue() as String?) != value.a.e
                val annotated = value.a
                textState.setValue(annotated.e)
                // The full value is stored before the callback runs, so the callback already sees
                // the new selection.
                if (changed) {
                    (capturedA as (Any?) -> Any?).invoke(annotated.e)
                }
                return Unit
            }
            3 -> {
                val drawScope = p as i0.d_2
                val state = capturedA as a0_2
                val layoutResult: I0_2? = state.d()
                if (layoutResult != null) {
                    val graphicsCanvas = drawScope.F().o()
                    val selection = (state.x.getValue() as H0.H_2).a
                    val deletionPreview = (state.y.getValue() as H0.H_2).a
                    val highlightColor = state.w
                    val collapsed = H0.H_2.b(selection)
                    val offsetMapping = capturedC as N0.u_2
                    val textLayout = layoutResult.a
                    val paint: mc = state.v
                    // Exactly one highlight is drawn: a non-collapsed selection takes priority,
                    // then a non-collapsed deletion preview, then the range in the captured value.
                    if (!collapsed) {
                        paint.f(highlightColor)
                        // Selection ends go through offsetMapping.b before indexing the layout; an
                        // empty mapped range draws nothing.
                        val start = offsetMapping.b(H0.H_2.e(selection))
                        val end = offsetMapping.b(H0.H_2.d(selection))
                        if (start != end) {
                            graphicsCanvas.q(textLayout.j(start, end), paint)
                        }
                    } else if (!H0.H_2.b(deletionPreview)) {
                        val rawColor = textLayout.a.b.b()
                        var color: g0.t_2? = g0.t_2(rawColor)
                        // 16L is the packed value of an unspecified color
                        if (rawColor == 16L) {
                            color = null
                        }
                        val baseColor = if (color != null) color.a else g0.t_2.b
                        // The preview reuses the text color at one fifth of its alpha: a fully
                        // opaque base yields alpha 0.2, and a base at 0.5 yields 0.1.
                        paint.f(g0.t_2.b(g0.t_2.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.b(H0.H_2.e(deletionPreview))
                        val end = offsetMapping.b(H0.H_2.d(deletionPreview))
                        if (start != end) {
                            graphicsCanvas.q(textLayout.j(start, end), paint)
                        }
                    } else {
                        val textValue = capturedB as TextFieldValue
                        if (!H0.H_2.b(textValue.b)) {
                            paint.f(highlightColor)
                            val range = textValue.b
                            val start = offsetMapping.b(H0.H_2.e(range))
                            val end = offsetMapping.b(H0.H_2.d(range))
                            if (start != end) {
                                graphicsCanvas.q(textLayout.j(start, end), paint)
                            }
                        }
                    }
                    val layoutSize = textLayout.c
                    val paragraph = textLayout.b
                    // layoutSize packs width in the high 32 bits and height in the low 32 bits; a
                    // layout 200 wide against paragraph.d 240 counts as overflowing, as does a set
                    // paragraph.c flag.
                    val overflows = (layoutSize shr 32).toInt() < paragraph.d || paragraph.c ||
                        (layoutSize and 0xffffffffL).toInt() < paragraph.e
                    val input = textLayout.a
                    val shouldClip = overflows && !G7.b_2.p(input.f, 3)
                    if (shouldClip) {
                        val size = textLayout.c
                        // Clips to a rectangle from the origin to the unpacked layout width and
                        // height.
                        val bounds = y7.d_2.e(0L, A2.g_2.e((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                        // The m call made before clipping is matched by l in the finally block, so
                        // the canvas is restored even when text drawing throws.
                        graphicsCanvas.m()
                        g0.q_2.u(graphicsCanvas, bounds)
                    }
                    val spanStyle = input.b.a
                    val textDecoration = spanStyle.m ?: S0.j.b
                    val foreground = spanStyle.a
                    val shadow = spanStyle.n ?: N_2.d
                    val drawStyle = spanStyle.p ?: i0.g_2.a
                    try {
                        val brush = foreground.c()
                        val unspecified = S0.l_2.a
                        // A brush foreground draws with its own alpha, and a plain foreground
                        // draws with its color; the unspecified foreground falls back to alpha 1.0
                        // or the default color.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.a() else 1.0f
                            H0.n_2.h(textLayout.b, graphicsCanvas, brush, alpha, shadow, textDecoration, drawStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.b() else g0.t_2.b
                            H0.n_2.g(textLayout.b, graphicsCanvas, color, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (shouldClip) {
                            graphicsCanvas.l()
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val ops = p as List<*>?
                val session = (capturedC as Ref.ObjectRef<*>).element as N0.G_2?
                val newValue = (capturedA as L1_2).b(ops)
                // The session, if one is held in the ref, receives the new value before the
                // callback does.
                session?.a(null, newValue)
                (capturedB as (Any?) -> Any?).invoke(newValue)
                return Unit
            }
            5 -> {
                val config = p as F0.i_2
                F0.p_2.e.a(config, capturedA as String?)
                val manager = capturedB as DrawerState
                // The extra config entry is added only when manager.c() returns true.
                if (manager.c()) {
                    val scope = capturedC as CoroutineScope?
                    config.f(F0.h_2.t, F0.a_2(null, p0_2(manager, scope)))
                }
                return Unit
            }
            6 -> {
                val plugin = p as N5.a_2
                return (plugin as N5.i_2).i(
                    capturedA as CameraOptions?,
                    capturedB as N5.s_2?,
                    capturedC as Animator.AnimatorListener?
                )
            }
            7 -> {
                val list = capturedA as X.q_2
                val item = capturedB as NavBackStackEntry?
                list.add(item)
                // The item is appended before S1.k_2 is built, so the returned object receives the
                // list already holding it.
                return S1.k_2(capturedC as S1.p_2?, item, list, 0)
            }
            8 -> {
                val registry = capturedA as W.g_2
                val key = capturedB
                // The duplicate check runs before any mutation, so a reused key throws and leaves
                // both maps unchanged.
                if (registry.b.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key is removed from registry.a and then stored in registry.b with the entry,
                // so it ends up only in b.
                registry.a.remove(key)
                val entries = registry.b
                val entry = capturedC as W.f_2?
                entries.put(key, entry)
                return S1.k_2(entry, registry, key, 1)
            }
            9 -> {
                val graphicsCanvas = (p as i0.d_2).F().o()
                val holder = capturedA as W0.j
                // Visibility 8 is View.GONE; gone views are skipped entirely.
                if (holder.getView().getVisibility() != 8) {
                    // holder.J stays true only for the span of the draw call and is reset
                    // afterwards.
                    holder.J = true
                    val owner: e0_2? = (capturedB as y0.D_2).x_2
                    val composeView = owner as? z0.u_2
                    if (composeView != null) {
                        val nativeCanvas: Canvas = g0.d_2.a(graphicsCanvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        (capturedC as W0.j).draw(nativeCanvas)
                    }
                    holder.J = false
                }
                return Unit
            }
            10 -> {
                val node = p as o0_2
                val target = node as c0.e_2
                val owner = y0.f_2.u(capturedB as c0.e_2) as z0.u_2
                // A node is hit-tested only if the drag-and-drop manager holds it as a target;
                // otherwise traversal continues past it.
                if ((owner.getDragAndDropManager() as z0.o0_2).b.contains(target)) {
                    val event = (capturedC as O4.k_2).e as DragEvent
                    // On the first hit the node is recorded in the ref and traversal stops, so the
                    // ref holds the first matching node in visit order.
                    if (v0.i(target, q0.c_2.d(event.getX(), event.getY()))) {
                        (capturedA as Ref.ObjectRef<Any?>).element = node
                        return n0_2.CancelTraversal
                    }
                }
                return n0_2.ContinueTraversal
            }
            11 -> {
                val dispatcher = capturedA as c.E_2
                val owner = capturedB as androidx.lifecycle.t_2?
                val callback = capturedC as d.c_2?
                dispatcher.a(owner, callback)
                // Registers the callback with the lifecycle owner and returns a C.s_2 tagged 7
                // wrapping it; body 12 does the same with tag 8.
                return C.s_2(7, callback)
            }
            12 -> {
                val dispatcher = capturedA as c.E_2
                val owner = capturedB as androidx.lifecycle.t_2?
                val callback = capturedC as d.k_2?
                dispatcher.a(owner, callback)
                return C.s_2(8, callback)
            }
            13 -> {
                val focusTarget = p as e0.r_2?
                var found = false
                // Reaching the captured start node yields false without consulting the predicate.
                if (focusTarget != capturedA as e0.r_2?) {
                    // Reaching the root's f is treated as a failed search and throws, rather than
                    // returning false.
                    if (focusTarget == (capturedB as androidx.compose.ui.focus.b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (capturedC as (Any?) -> Any?).invoke(focusTarget) as Boolean
                }
                return found
            }
            14 -> {
                val cacheScope = p as d0.c_2
                // Size components are truncated by toInt, so a width of 100.7 becomes 100.
                val width = f0.f_2.d(cacheScope.e.d()).toInt()
                val height = f0.f_2.b(cacheScope.e.d()).toInt()
                val onCaptured = capturedB as m0_2?
                val picture = capturedA as Picture?
                val state = capturedC as MutableState?
                return cacheScope.b(PictureDrawer(picture, width, height, onCaptured, state))
            }
            15 -> {
                val transitionState = capturedC as s.i_2?
                val list = capturedA as X.q_2?
                return S1.k_2(list, capturedB, transitionState)
            }
            16 -> {
                val scope = p as L_2
                val alpha = capturedA as State?
                scope.b(if (alpha != null) (alpha.getValue() as Number).toFloat() else 1.0f)
                val scale = capturedB as State?
                scope.f(if (scale != null) (scale.getValue() as Number).toFloat() else 1.0f)
                scope.g(if (scale != null) (scale.getValue() as Number).toFloat() else 1.0f)
                val origin = capturedC as State?
                scope.m(if (origin != null) (origin.getValue() as T_2).a else T_2.b)
                return Unit
            }
            17 -> {
                val ordinal = (p as s.s_2).ordinal
                val enterTransition = capturedB as s.A_2
                val exitTransition = capturedC as s.B_2
                var origin: T_2? = null
                // Only the middle state carries a captured origin; the others just require their transition data.
                when (ordinal) {
                    0 -> {
                        // These !! checks throw NullPointerException when the transition data for
                        // this state is missing; the results are otherwise discarded.
                        enterTransition.a!!
                        exitTransition.a!!
                    }
                    1 -> origin = capturedA as T_2?
                    2 -> {
                        exitTransition.a!!
                        enterTransition.a!!
                    }
                    else -> throw D0.e_2()
                }
                // Any state other than ordinal 1, or a null origin, falls back to T_2.b.
                return T_2(if (origin != null) origin.a else T_2.b)
            }
            18 -> {
                val delta = (p as Number).toFloat()
                val node = capturedA as w.k_2
                // When node.E is false the delta is negated before scrolling, and the consumed
                // amount is multiplied by the same sign, so both are compared in the caller's
                // direction.
                val sign = if (node.E) 1.0f else -1.0f
                val scaled = sign * delta
                val scrollLogic: D0_2 = node.D
                val available = scrollLogic.d(scrollLogic.g(scaled))
                val outer: D0_2 = (capturedC as A0).a
                val consumed = scrollLogic.f(scrollLogic.d(D0_2.a(outer, outer.h, available, 1))) * sign
                // A partial scroll cancels the animation job: a delta of 10 with only 4 consumed
                // cancels, while consuming all 10 lets it continue.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    (capturedB as Job).cancel(
                        "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    )
                }
                return Unit
            }
            19 -> {
                val placementScope = p as Q_2
                val node = capturedA as z.G_2
                // The offset comes back packed as one long, x in the high 32 bits and y in the low
                // 32 bits; x 3 and y 5 pack as (3 shl 32) or 5.
                val offset = (node.C.invoke(capturedB as w0.L_2?) as T0.h_2).a
                // node.D chooses which Q_2 placement call is used; the other passes null and the
                // flag value 12.
                if (node.D) {
                    Q_2.g(placementScope, capturedC as S_2?, (offset shr 32).toInt(), (0xffffffffL and offset).toInt())
                } else {
                    Q_2.i(
                        placementScope, capturedC as S_2?,
                        (offset shr 32).toInt(), (0xffffffffL and offset).toInt(), null, 12
                    )
                }
                return Unit
            }
            20 -> {
                val placementScope = p as Q_2
                val node = capturedA as z.H_2
                val rtlAware = node.G
                val placeable = capturedB as S_2?
                val density: T0.b_2 = capturedC as w0.L_2
                // node.G chooses between the f and d placement calls with the same converted x and
                // y.
                if (rtlAware) {
                    // node.C and node.D are converted through the measure scope's N before
                    // placing.
                    Q_2.f(placementScope, placeable, density.N(node.C), density.N(node.D))
                } else {
                    Q_2.d(placementScope, placeable, density.N(node.C), density.N(node.D))
                }
                return Unit
            }
            else -> {
                val placementScope = p as Q_2
                val node = capturedC as z.K_2
                val insets: I_2 = node.C
                val measureScope = capturedB as w0.L_2
                // The left inset depends on layout direction, while the top inset does not.
                val left = measureScope.N(insets.b(measureScope.getLayoutDirection()))
                val top = measureScope.N(node.C.c())
                Q_2.d(placementScope, capturedA as S_2?, left, top)
                return Unit
            }
        }
    }
}
