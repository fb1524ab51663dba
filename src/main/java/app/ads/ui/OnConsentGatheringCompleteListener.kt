package app.ads.ui

import com.google.android.ump.FormError

/** Told when consent gathering ends, with its error if it failed. */
fun interface OnConsentGatheringCompleteListener {
    /**
     * Error is null when gathering succeeded.
     */
    fun consentGatheringComplete(error: FormError?)
}
