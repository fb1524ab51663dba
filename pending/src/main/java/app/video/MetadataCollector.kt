/*
 * Handles each emitted value according to kind. Kind 0 moves an Offset Animatable. Kind 1 tracks
 * press, hover, focus and drag interactions for a ripple Store and launches fade jobs. Kind 2
 * records back-gesture progress. Kind 3 appends a map Point to a route. Kind 6 forwards a Name
 * built from a ChannelEvent. Every other kind keeps a focus list and a focused flag. collector and
 * target are cast for each kind, so a mismatched pairing fails with ClassCastException on the
 * first emission.
 */
package app.video

import android.util.Log
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import com.mapbox.geojson.Point
import di.RepositoryHolder
import dto.VideoMetadataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import map.MapController
import app.video2.VideoComposeUtils
import overlay.Holder
import prefs.ChannelEvent
import result.ErrorKind
import result.ErrorResult
import result.Resource
import result.SuccessResult
import ripple.FadeInJob
import ripple.FadeOutJob
import ripple.HighlightSpecs
import ripple.Store
import settings.Host
import settings.Keys
import settings.Name

internal class MetadataCollector(
    @JvmField val kind: Int,
    @JvmField val collector: Any?,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val newValue = value as Offset
                val animatable = collector as Animatable<Offset, AnimationVector2D>
                // The offset animates only when both offsets are specified and y changed. From
                // (10, 20) to (30, 20) it snaps, while from (10, 20) to (10, 40) MetadataLoader is
                // launched without suspending emit. Any unspecified offset also snaps.
                if (animatable.value.isSpecified && newValue.isSpecified &&
                    animatable.value.y != newValue.y
                ) {
                    (target as CoroutineScope).launch(block = MetadataLoader(animatable, newValue))
                } else {
                    animatable.snapTo(newValue)
                }
            }
            1 -> {
                val interaction = value as Interaction
                val store = collector as Store
                // Release and Cancel remove the original Press object, the same instance that add
                // received with the scope.
                if (interaction is PressInteraction.Press) {
                    store.add(interaction, target as CoroutineScope)
                } else if (interaction is PressInteraction.Release) {
                    store.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    store.remove(interaction.press)
                } else {
                    // Track the active hover/focus/drag interactions; the latest one drives the highlight
                    val layer = store.layer
                    val interactions = layer.interactions
                    // Each end event removes its matching start object, so the list holds only
                    // active interactions. Any other interaction type returns from emit without
                    // touching the highlight.
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The most recently added active interaction leads. For example, after hover
                    // and then focus, focus is last; after unfocus, the list falls back to the
                    // hover.
                    val newInteraction = interactions.lastOrNull()
                    // A job is launched only when the leading interaction changes, so an event
                    // that leaves the same last element starts nothing.
                    if (layer.current != newInteraction) {
                        val scope = target as CoroutineScope
                        val job: suspend CoroutineScope.() -> Unit
                        if (newInteraction != null) {
                            // The alpha comes from the event just received, not from
                            // newInteraction. For example, hover, then focus, then unfocus makes
                            // hover the leader, but Unfocus gives 0.0f.
                            val targetAlpha = when (interaction) {
                                is HoverInteraction.Enter -> layer.alpha.value.hovered
                                is FocusInteraction.Focus -> layer.alpha.value.focused
                                is DragInteraction.Start -> layer.alpha.value.dragged
                                else -> 0.0f
                            }
                            // The incoming spec follows the new leader: 45 ms linear for focus and
                            // drag, and the default tween for hover.
                            val incomingSpec = when (newInteraction) {
                                is HoverInteraction.Enter -> HighlightSpecs.defaultTween
                                is FocusInteraction.Focus ->
                                    TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                is DragInteraction.Start ->
                                    TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> HighlightSpecs.defaultTween
                            }
                            job = FadeInJob(layer, targetAlpha, incomingSpec)
                        } else {
                            // When no interaction remains, the spec follows the one being dropped:
                            // 150 ms linear for drag, and the default tween otherwise.
                            val outgoingSpec = when (layer.current) {
                                is HoverInteraction.Enter -> HighlightSpecs.defaultTween
                                is FocusInteraction.Focus -> HighlightSpecs.defaultTween
                                is DragInteraction.Start ->
                                    TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                                else -> HighlightSpecs.defaultTween
                            }
                            job = FadeOutJob(layer, outgoingSpec)
                        }
                        // current is updated right after launch, so the next event compares
                        // against the new leader even while the fade is still running.
                        scope.launch(block = job)
                        layer.current = newInteraction
                    }
                }
            }
            2 -> {
                // Marks the back gesture as active and copies its progress, which BackEventCompat
                // reports from 0 to 1.
                val speed = value as BackEventCompat
                (collector as MutableState<Boolean>).value = true
                (target as MutableFloatState).floatValue = speed.progress
            }
            3 -> {
                val point = value as Point
                val points = arrayOfNulls<Point>(1)
                // A copy of this one-element array is passed on; when holder.route is null,
                // nothing is added.
                points[0] = point
                // The target has to be a map controller even though only the holder is used
                target as MapController
                val holder = collector as Holder
                holder.route?.addPoints(points.copyOf(points.size), null)
            }
            6 -> {
                val channelEvent = value as ChannelEvent
                target as Host
                // The name key may read as null. The emit below suspends until the downstream
                // collector takes the Name, and the target is only type-checked.
                val event = Name(channelEvent.get(Keys.name) as String?)
                (collector as FlowCollector<Any?>).emit(event)
            }

            else -> {
                // Only focus counts here: Focus is added, Unfocus removes its Focus, and the flag
                // is rewritten on every interaction. Two Focus events followed by one Unfocus
                // leave it true.
                val interaction = value as Interaction
                val list = collector as MutableList<Any?>
                if (interaction is FocusInteraction.Focus) {
                    list.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    list.remove(interaction.focus)
                }
                (target as MutableState<Boolean>).value = list.isNotEmpty()
            }
        }
    }

}
