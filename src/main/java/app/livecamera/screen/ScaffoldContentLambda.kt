/*
 * Wraps the drawer content in a Material 3 ModalDrawerSheet and passes every argument through
 * unchanged; the drawer's items write to dialog states that the caller owns.
 */
package app.livecamera.screen

import app.model.DialogData
import android.content.Context
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.DrawerHandle
import kotlinx.coroutines.CoroutineScope

@Composable
fun ScaffoldContent(
    scope: CoroutineScope,
    drawerState: DrawerHandle,
    source: ScaffoldContentSource,
    context: Context,
    dialogState: MutableState<DialogData?>,
    visibleState: MutableState<Boolean>
) {
    ModalDrawerSheet {
        DrawerSheetContent(scope, drawerState, source, context, dialogState, visibleState)
    }
}
