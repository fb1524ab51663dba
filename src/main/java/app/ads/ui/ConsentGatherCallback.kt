/*
 * Bridges consent gathering to a listener: on completion it logs whether the manager's consent
 * information allows ad requests, then forwards the possibly null form error unchanged.
 */
package app.ads.ui

import com.google.android.ump.FormError
import android.util.Log

internal class ConsentGatherCallback(val manager: ConsentManager,
                                     val onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
)
{
    /**
     * Logs manager.consentInformation.canRequestAds() first, then hands the result to the listener.
     */
    fun onConsentGathered(result: FormError?)
    {
        Log.d("GoogleMobileAdsConsentM", "gatherConsent: Success Listener ${manager.consentInformation.canRequestAds()}")
        onConsentGatheringCompleteListener.consentGatheringComplete(result)
    }
}
