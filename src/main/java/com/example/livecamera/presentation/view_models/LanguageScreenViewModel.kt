/*
 * Holds the language picked on the language screen and the native ad shown with it, and persists
 * the final choice in shared preferences. selectLanguage only updates the observable selection,
 * while saveLanguage writes both the code and a done flag.
 */
package com.example.livecamera.presentation.view_models

import androidx.lifecycle.ViewModel
import app.interstitial.NativeAdRepository
import app.interstitial.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.example.livecamera.domain.common.AdError
import com.example.livecamera.domain.common.Result
import com.google.android.gms.ads.nativead.NativeAd

class LanguageScreenViewModel(
    val sharedPrefsRepository: PreferenceStore,
    val nativeAdRepository: NativeAdRepository
): ViewModel() {

    private val _selectedLanguage = MutableStateFlow<Any?>(null)
    val selectedLanguage: StateFlow<Any?> = _selectedLanguage

    /**
     * Starts as Result.Loading rather than null, so the screen shows a loading state until
     * setNativeAd supplies a result.
     */
    private val _nativeAd = MutableStateFlow<Result<NativeAd, AdError.AdLoadError>>(Result.Loading)
    val nativeAd: StateFlow<Result<NativeAd, AdError.AdLoadError>> = _nativeAd

    fun selectLanguage(code: String) {
        _selectedLanguage.value = code
    }

    /**
     * The caller must pass a Result; because generic types are erased, the cast does not check the
     * NativeAd or error types inside it.
     */
    @Suppress("UNCHECKED_CAST")
    fun setNativeAd(result: Any) {
        _nativeAd.value = result as Result<NativeAd, AdError.AdLoadError>
    }

    /** Saves the language that MainActivity applies from its next creation on, and that the choice is made. */
    fun saveLanguage(code: String) {
        // Both keys go through one editor, and apply stores them asynchronously without blocking
        // the caller.
        sharedPrefsRepository.preferences.edit()
            .putString("LANGUAGE_CODE", code)
            .putBoolean("IS_LANG_DONE", true)
            .apply()
    }
}
