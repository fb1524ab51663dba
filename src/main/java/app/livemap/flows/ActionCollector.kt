package app.livemap.flows

import com.example.livecamera.presentation.view_models.LiveSpaceStationViewModel
import com.example.livecamera.presentation.view_models.MyLocationScreenViewModel
import com.example.livecamera.presentation.view_models.PlayerScreenViewModel
import com.example.livecamera.presentation.view_models.SelectionScreenViewModel
import com.example.livecamera.presentation.view_models.SevenWondersViewModel
import kotlinx.coroutines.flow.FlowCollector
import result.SuccessResult

/**
 * Hands each value of a screen's flow to its target; kind selects the screen (4: the live map's video ids, kept in
 * place order, a failed fetch as an empty id; 5: the space station; 6: my location; 7: the player; 8: a place's live camera; 9: the seven wonders' native ad).
 */
class ActionCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    /**
     * The casts are unchecked, so a target of the wrong type for its kind fails with a
     * ClassCastException on the first value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A kind outside 4 to 9 drops the value.
        when (kind) {
            // A value that is not a SuccessResult, or has null data, adds an empty id, so the list
            // keeps one entry for each value, in order.
            4 -> (target as MutableList<String>).add(((value as? SuccessResult)?.data as String?).orEmpty())
            5 -> (target as LiveSpaceStationViewModel).mState.value = value
            6 -> (target as MyLocationScreenViewModel).mutableLocation.value = value
            7 -> (target as PlayerScreenViewModel)._mState.value = value
            8 -> (target as SelectionScreenViewModel).mState.value = value
            9 -> (target as SevenWondersViewModel).mutableNativeAd.value = value
        }
    }
}
