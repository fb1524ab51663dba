/*
 * Callable composable that draws one native ad, using NativeAdItem when flag is 0 and
 * NativeAdPanel for any other flag, with the same arguments.
 */
package app.ads.ui

import androidx.compose.runtime.Composable
import app.adcontent.NativeAdItem
import app.adviews.NativeAdPanel
import com.google.android.gms.ads.nativead.NativeAd
import z.J_2

class AdContentLambda(
	private val adCard: NativeAd?,
	private val isTopBanner: Boolean,
	private val clicksHandler: J_2,
	private val flag: Int
) {
	@Composable
	operator fun invoke() {
		when (flag) {
			0 -> NativeAdItem(adCard, isTopBanner, clicksHandler)
			else ->
			NativeAdPanel(adCard, isTopBanner, clicksHandler)

		}


	}
}
