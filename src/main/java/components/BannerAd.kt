/*
 * Hosts a standard banner AdView in Compose at full width, requesting one ad when the view is
 * created.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** A banner ad of the given unit id. */
@Composable
fun BannerAd(modifier: Modifier?, adUnitId: String) {
    AndroidView(
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                this.adUnitId = adUnitId
                // Runs only in the factory, so a later adUnitId or a recomposition does not
                // reload; size and id must be set before this call.
                loadAd(AdRequest.Builder().build())
            }
        },
        modifier = (modifier ?: Modifier).fillMaxWidth(),
    )
}
