package app.interstitial

import android.content.Context

/**
 * The ads configuration that the splash fetches from the remote configuration.
 */
class AdsConfigRepository(val context: Context)
