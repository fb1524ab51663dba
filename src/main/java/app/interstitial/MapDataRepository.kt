package app.interstitial

import android.content.Context

/**
 * The video links of the app: the YouTube ids that the remote configuration holds, and their metadata.
 */
class MapDataRepository(val context: Context)
