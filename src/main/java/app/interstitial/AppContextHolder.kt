package app.interstitial

import android.content.Context

/**
 * Wraps the Context used for connectivity checks and ad loading.
 */
internal class AppContextHolder(internal val context: Context)
