/*
 * Runs as a suspend job that collects the flow from N.d_2.O over A.l_2(stateHolder, 3) into a
 * StateCollector, calling W_2.g on the owner whether collection ends normally or throws.
 */
package app.livemap

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CollectScreenStateJob(
    val owner: a0_2,
    val stateHolder: MutableState,
    val repository: N0.B_2,
    val settings: J.P_2,
    val dataSource: N0.n_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val flow = N.d_2.O(A.l_2(stateHolder, 3))
            val collector = StateCollector(owner, repository, settings, dataSource, 0)
            flow.collect(collector)
        } catch (e: Throwable) {
            // W_2.g runs before the exception is rethrown, so callers still see the failure.
            W_2.g(owner)
            throw e
        }
        W_2.g(owner)
    }
}
