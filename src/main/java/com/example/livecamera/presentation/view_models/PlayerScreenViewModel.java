/*
 * View model that keeps a repository and one state flow starting at null, published under two
 * field names.
 */
package com.example.livecamera.presentation.view_models;

import app.interstitial.VideoLinkRepository;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayerScreenViewModel extends ViewModel {
    public final MutableStateFlow _mState;
    public final VideoLinkRepository repository;
    public final MutableStateFlow state;

    public PlayerScreenViewModel(VideoLinkRepository repository) {
        this.repository = repository;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this._mState = mutableStateFlow;
        // state is the same flow object as _mState and stays writable, so collectors must handle
        // null until a value is set.
        this.state = mutableStateFlow;
    }
}
