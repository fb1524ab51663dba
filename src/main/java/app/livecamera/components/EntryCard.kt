/*
 * Draws one home entry as a full-width card, with its icon above its centered name; the whole card
 * is a single click target.
 */
package app.livecamera.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.livecamera.model.EntryItem

/** A home button: its icon and name; a click hands the entry to onPlay. */
@Composable
fun EntryCard(modifier: Modifier, entryItem: EntryItem, onPlay: (Any?) -> Any?) {
    // Padding comes before clickable, so the 5 dp vertical margin lies outside the click area; the
    // value onPlay returns is dropped.
    Card(modifier.fillMaxWidth().padding(vertical = 5.dp).clickable { onPlay(entryItem) }) {
        Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // With a null content description, accessibility treats the icon as decoration and the
            // name text carries the meaning.
            Image(painterResource(entryItem.icon), null, Modifier.size(56.dp))
            Text(entryItem.name, Modifier.padding(top = 8.dp), textAlign = TextAlign.Center)
        }
    }
}
