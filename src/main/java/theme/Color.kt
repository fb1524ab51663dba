/*
 * Theme colours as ARGB constants; TitleTextColor colours the category card names, and
 * PanelBackground is plain white.
 */
package theme

import androidx.compose.ui.graphics.Color

val GradientStart = Color(0xFFE3F2FD)
val GradientEnd = Color(0xFFBBDEFB)
val TitleTextColor = Color(0xFF0D47A1)
val PrimaryTextColor = Color(0xFF212121)
val SecondaryTextColor = Color(0xFF616161)
val PrimaryColor = Color(0xFF1565C0)
val SecondaryColor = Color(0xFF42A5F5)
val PanelBackground = Color.White
