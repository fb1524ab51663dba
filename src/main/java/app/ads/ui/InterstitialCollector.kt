package app.ads.ui

import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Hands each result of showing the interstitial to the view model's state. */
fun interstitialCollector(model: InterstitialShowViewModel) = FlowCollector<Any> { model.setInterstitialResult(it) }
