/*
 * Lays out a screen's header row: a white back arrow that calls onBackClick and a white
 * single-line title that takes the rest of the width.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.livecamera.R

/** The title bar of a screen: a back arrow and the title. */
@Composable
fun PlayerHeader(modifier: Modifier = Modifier, title: String, onBackClick: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Only the 30 dp icon is clickable; the caller's modifier goes to the row, not to the
        // icon.
        Icon(
            painter = painterResource(R.drawable.backarrowicon),
            contentDescription = null,
            modifier = Modifier.size(30.dp).clickable { onBackClick() },
            tint = Color.White
        )
        // weight(1f) gives the title all the width left after the icon, so a long title ellipsizes
        // instead of pushing the row wider.
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(start = 10.dp),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
