/*
 * Launched by a kind-0 MetadataCollector, this animates the Animatable toward the captured Offset
 * with Empty.target as the spec. It suspends until the animation ends or a later snap or animation
 * interrupts it.
 */
package app.video

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal class MetadataLoader(
    private val cache: Animatable<Offset, AnimationVector2D>,
    private val timestamp: Offset
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = Empty.target
        cache.animateTo(timestamp, value)
    }
}
