/*
 * Suspending callable that builds a callbackFlow around showInterstitialProducer, passing the view
 * model's interstitial repository and the activity, and hands each emitted value to
 * interstitialCollector(model).
 */
package app.ads.ui

import android.app.Activity
import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import app.interstitial.showInterstitialProducer

class InterstitialFlowLambda(
    private val model: InterstitialShowViewModel,
    private val context: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callbackFlow =
            callbackFlow {
                showInterstitialProducer(this, model.interstitialAdRepository, context)
            }
        // Collection suspends this call until the flow completes or the calling coroutine is
        // cancelled.
        callbackFlow.collect(
            interstitialCollector(model)
        )
    }
}
