package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import repository.NativeAdRepository
import app.interstitial.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the chosen language alongside injected preferences and native ads.
 */
class LanguageScreenViewModel(
    private val sharedPrefsRepository: PreferenceStore,
    private val nativeAdRepository: NativeAdRepository
): ViewModel() {

    /**
     * Null until a language is picked, so the UI must allow for no selection.
     */
    private val _selectedLanguage = MutableStateFlow<Any?>(null)
    val selectedLanguage: StateFlow<Any?> = _selectedLanguage
}
