package app.livemap.flows

import com.example.livecamera.presentation.view_models.PlayerScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of a screen's flow to its view model; kind selects the screen (7: the player). */
class ActionCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> (target as PlayerScreenViewModel)._mState.value = value
        }
    }
}
