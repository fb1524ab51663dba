/*
 * The splash screen's background and title colors, as Compose Color values.
 */
package app.livecamera.ui.theme

import androidx.compose.ui.graphics.Color

val SplashBackgroundColor = Color(0xFFFFFFFF)
val SplashTitleColor = Color(0xFF1A237E)
