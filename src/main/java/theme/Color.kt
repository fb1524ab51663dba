package theme

import androidx.compose.ui.graphics.Color

val GradientStart = Color(0xFFE3F2FD)
val GradientEnd = Color(0xFFBBDEFB)
val TitleTextColor = Color(0xFF0D47A1)
