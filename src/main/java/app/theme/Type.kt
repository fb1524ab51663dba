/*
 * Declares the app's font family from one bundled font resource.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.example.livecamera.R

val appFontFamily = FontFamily(Font(R.font.app_font_family))
