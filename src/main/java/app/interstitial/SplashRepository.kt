package app.interstitial

import android.content.Context

/**
 * The ads configuration that the splash fetches from the remote configuration.
 */
class SplashRepository(val context: Context)
