/*
 * Fills an inflated unified ad layout from a NativeAd and sets which of its loading and ad views
 * are visible. When hideNativeAd is false, flag 0 and other flags follow the same binding path.
 * When it is true, flag 0 makes both views visible and other flags leave visibility untouched. The
 * binding path registers each child view with the NativeAdView, copies the text and icon assets
 * that are present, calls setNativeAd, and only then hides the loading view.
 */
package app.ads.ui

import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Log
import android.view.View
import com.example.livecamera.databinding.AdUnifiedLayoutLangBinding
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder(
	private val hideNativeAd: Boolean,
	private val adCard: NativeAd?,
	private val flag: Int
) : Function1<AdUnifiedLayoutLangBinding, Unit> {
	override fun invoke(nativeAdBinding: AdUnifiedLayoutLangBinding) {
		when (flag) {
			0 -> {
			// With hideNativeAd true, this branch shows the loading view alongside the ad view and
			// binds no ad content.
			if (hideNativeAd) {
				nativeAdBinding.loadingView.visibility =
					View.VISIBLE
				nativeAdBinding.nativeAdView.visibility =
					View.VISIBLE
			} else {
				// No ad to show: both views are set to GONE, so they take no layout space.
				if (adCard == null) {
					nativeAdBinding.loadingView.visibility =
						View.GONE
					nativeAdBinding.nativeAdView.visibility =
						View.GONE
				}
				if (adCard != null) {
					nativeAdBinding.nativeAdView.visibility =
						View.VISIBLE
					// Each asset view is assigned to the NativeAdView before setNativeAd, so the
					// ad is registered against these views; mediaView is only registered here and
					// is never filled directly.
					nativeAdBinding.nativeAdView.bodyView =
						nativeAdBinding.bodyView
					nativeAdBinding.nativeAdView.callToActionView =
						nativeAdBinding.callToActionView
					nativeAdBinding.nativeAdView.headlineView =
						nativeAdBinding.headlineView
					nativeAdBinding.nativeAdView.iconView =
						nativeAdBinding.iconView
					nativeAdBinding.nativeAdView.mediaView =
						nativeAdBinding.mediaView
					val bodyText = adCard.body
					// Missing assets are skipped, so a view keeps whatever text or image it
					// already had.
					if (bodyText != null) {
						nativeAdBinding.bodyView
							.text = bodyText
					}
					// A RemoteException from the ad is logged and treated as having no
					// call-to-action text.
					val adCallToAction = try {
						adCard.callToAction
					} catch (e: RemoteException) {
						Log.e("NativeAdBinder", "", e)
						null
					}

					if (adCallToAction != null) {
						nativeAdBinding.callToActionView.text =
							adCallToAction
					}
					val adHeadline = adCard.headline
					if (adHeadline != null) {
						nativeAdBinding.headlineView.text =
							adHeadline
					}

					val adIcon = adCard.icon
					if (adIcon != null) {
						nativeAdBinding.iconView
							.setImageDrawable(adIcon.drawable)
					}

					nativeAdBinding.nativeAdView.setNativeAd(adCard)
					nativeAdBinding.loadingView.visibility =
						View.GONE
				}
			}
		}

			else -> {
			Log.d("FamousP", "DummyNativeAdView: " + (hideNativeAd) + " " + (adCard))
			// When hideNativeAd is true, this branch changes nothing, unlike flag 0.
			if (!hideNativeAd) {
				if (adCard == null) {
					nativeAdBinding.loadingView.visibility =
						View.GONE
					nativeAdBinding.nativeAdView.visibility =
						View.GONE
				}
				if (adCard != null) {
					nativeAdBinding.nativeAdView.visibility =
						View.VISIBLE
					nativeAdBinding.nativeAdView.bodyView =
						nativeAdBinding.bodyView
					nativeAdBinding.nativeAdView.callToActionView =
						nativeAdBinding.callToActionView
					nativeAdBinding.nativeAdView.headlineView =
						nativeAdBinding.headlineView
					nativeAdBinding.nativeAdView.iconView =
						nativeAdBinding.iconView
					nativeAdBinding.nativeAdView.mediaView =
						nativeAdBinding.mediaView
					val bodyText = adCard.body
					if (bodyText != null) {
						nativeAdBinding.bodyView
							.text = bodyText
					}
					val adCallToAction = try {
						adCard.callToAction
					} catch (e: RemoteException) {
						Log.e("NativeAdBinder", "", e)
						null
					}

					if (adCallToAction != null) {
						nativeAdBinding.callToActionView.text =
							adCallToAction
					}
					val adHeadline = adCard.headline
					if (adHeadline != null) {
						nativeAdBinding.headlineView.text =
							adHeadline
					}

					val adIcon = adCard.icon
					if (adIcon != null) {
						nativeAdBinding.iconView
							.setImageDrawable(adIcon.drawable)
					}

					nativeAdBinding.nativeAdView.setNativeAd(adCard)
					nativeAdBinding.loadingView.visibility =
						View.GONE
				}

			}
		}
		}
	}


}
