/*
 * View model that publishes a single state flow, starting at null, under three field names.
 */
package com.example.livecamera.presentation.view_models;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapViewScreenViewModel extends ViewModel {
    public final MutableStateFlow _state;
    public final MutableStateFlow state;
    /** The point the map view centres on: the same flow. */
    public final MutableStateFlow pointFlow;

    public MapViewScreenViewModel() {
        // All three fields share this one flow, so a value set through any of them shows up in
        // all, and readers see null until then.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this._state = mutableStateFlow;
        this.state = mutableStateFlow;
        this.pointFlow = mutableStateFlow;
    }
}
