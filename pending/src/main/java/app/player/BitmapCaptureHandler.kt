/*
 * Stores a received bitmap in shared Compose state, then raises a flag telling observers that a
 * capture has happened.
 */
package app.player

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class BitmapCaptureHandler(
    private val bitmapState: MutableState<Bitmap?>,
    private val capturedState: MutableState<Boolean>,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        bitmapState.value = bitmap
        capturedState.value = true
    }
}
