package app.ads.ui

import F1.t_2
import android.util.Log
import com.google.android.gms.internal.ads.yd

internal class ConsentGatherCallback(val manager: ConsentManager,
                                     val onConsentGatheringCompleteListener: yd
)
{
    /**
     * Logs manager.consentInformation.a() first, then hands the result to the listener.
     */
    fun onConsentGathered(result: t_2)
    {
        Log.d("GoogleMobileAdsConsentM", "gatherConsent: Success Listener ${manager.consentInformation.a()}")
        onConsentGatheringCompleteListener.H(result)
    }
}
