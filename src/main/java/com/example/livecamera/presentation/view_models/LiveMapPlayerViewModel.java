/*
 * View model holding screen state in a flow that starts at StateDefaults.INITIAL, plus a flow of
 * other videos that starts as an empty list.
 */
package com.example.livecamera.presentation.view_models;

import defaults.StateDefaults;

import androidx.lifecycle.ViewModel;
import app.model.VideoMetadata;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LiveMapPlayerViewModel extends ViewModel {
    public final MutableStateFlow _state;
    /**
     * This field is typed as MutableStateFlow, so code holding state can also write it.
     */
    public final MutableStateFlow state;
    /** The map's other videos, to switch to. */
    public final MutableStateFlow<List<VideoMetadata>> videos = StateFlowKt.MutableStateFlow(new ArrayList<>());

    public LiveMapPlayerViewModel() {
        MutableStateFlow _state = StateFlowKt.MutableStateFlow(StateDefaults.INITIAL);
        this._state = _state;
        // Exposed view of the same flow.
        this.state = _state;
    }
}
