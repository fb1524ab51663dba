/*
 * Holds the drawer's building blocks: its colors, the scope and drawer handle its items act on, an
 * action that runs a DrawerTaskLauncher for a given mode, and the header and item rows.
 */
package app.livecamera.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DrawerHandle
import app.ui.DrawerTaskLauncher
import kotlinx.coroutines.CoroutineScope

object DrawerColors {
    val gradientStart = Color(0xFF1565C0)
    val gradientEnd = Color(0xFF42A5F5)
}

/** What the drawer's items act on. */
class ScaffoldContentSource(val scope: CoroutineScope, val drawer: DrawerHandle)

/** A drawer item's action on the drawer, by mode (see DrawerTaskLauncher): the navigate item closes it. */
class NavigationAction(private val source: ScaffoldContentSource, private val mode: Int) : () -> Unit {
    /**
     * Each call builds a fresh DrawerTaskLauncher from the source's scope, drawer and mode and
     * runs it at once.
     */
    override fun invoke() = DrawerTaskLauncher(source.scope, source.drawer, mode)()
}

/**
 * Padding follows clickable, so the 20 dp around the title also responds to clicks.
 */
@Composable
fun DrawerHeader(title: String, onClick: () -> Unit) {
    Text(
        title,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp),
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * title and icon are resource ids: title is resolved through stringResource and icon through
 * painterResource.
 */
@Composable
fun ScaffoldItem(title: Int, icon: Int, callback: () -> Unit) {
    // The row spans the full width, so a tap anywhere beside the text also runs callback.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = callback).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so only the title is announced.
        Image(painterResource(icon), null, Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        Text(stringResource(title), fontSize = 16.sp)
    }
}
