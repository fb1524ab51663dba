/*
 * Holds composables shared by screens; its location dialog renders a DialogData as an alert with
 * icon, title, text and two buttons.
 */
package support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.DialogData
import result.DialogType

/** Shared screen parts. */
object SupportFunctions {
    /** A location check's dialog: its icon, title, detail and the two buttons. */
    @Composable
    fun LocationDialog(modifier: Modifier?, data: DialogData, onConfirm: (DialogType) -> Unit, onDismiss: () -> Unit) {
        // A null modifier falls back to Modifier. Confirm passes data.dialogType back so one
        // handler can tell the dialogs apart; both the negative button and a tap outside call
        // onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = modifier ?: Modifier,
            icon = { Image(painterResource(data.icon), null, Modifier.size(48.dp)) },
            title = { Text(data.title) },
            text = { Text(data.detail) },
            confirmButton = { TextButton(onClick = { onConfirm(data.dialogType) }) { Text(data.positiveText) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(data.negativeText) } },
        )
    }
}
