package app.livecamera.screen

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.ui.LangLayoutInflater
import app.ads.ui.NativeAdBinder
import com.example.livecamera.databinding.AdUnifiedLayoutLangBinding
import com.google.android.gms.ads.nativead.NativeAd

/** The native-ad row of a screen: the ad layout bound to the loaded ad, or to its loading state. */
@Composable
fun NativeAdSlot(isLoading: MutableState<Boolean>, nativeAd: MutableState<NativeAd?>) {
    // factory inflates the layout once. update reads isLoading and nativeAd, so it runs again
    // whenever either changes and binds the same view again.
    AndroidView(
        factory = { LangLayoutInflater(LayoutInflater.from(it), null, false).root },
        modifier = Modifier.fillMaxWidth(),
        update = { NativeAdBinder(isLoading.value, nativeAd.value, 0)(AdUnifiedLayoutLangBinding.bind(it)) },
    )
}
