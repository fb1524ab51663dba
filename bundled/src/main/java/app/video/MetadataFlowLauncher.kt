/*
 * Turns MetadataStream(store, 5) into a snapshotFlow and hands each emission to a kind-0
 * MetadataCollector. That collector snaps or animates the Animatable, and it launches animations
 * in this same scope. Since a snapshotFlow does not complete on its own, collect suspends until
 * the scope is cancelled.
 */
package app.video

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import source.MetadataStream

internal class MetadataFlowLauncher(
    private val store: State<Offset>,
    private val cache: Animatable<Offset, AnimationVector2D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowObj: Flow<Any?> = snapshotFlow(MetadataStream(store, 5))
        val event = MetadataCollector(0, cache, scope)
        flowObj.collect(event)
    }
}
