/*
 * Draws a Material button showing text at 18 sp; the modifier applies to the button itself and a
 * click calls onClick directly.
 */
package app.livecamera.components

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * The splash's button that leads into the app.
 */
@Composable
fun StartButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text, fontSize = 18.sp)
    }
}
