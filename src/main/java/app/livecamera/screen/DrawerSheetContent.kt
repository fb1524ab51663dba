/*
 * Builds the navigation drawer's content: a gradient column holding a header and a rounded panel
 * of four menu items. The header and the navigate item get DrawerTaskLauncher and NavigationAction
 * callbacks. The other three items each get a DialogConfigSetter that writes a DialogData into
 * dialogState and then sets visibleState to true. The caller owns both states and renders the
 * dialog from them.
 */
package app.livecamera.screen

import app.model.DialogData
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.DrawerHandle
import com.example.livecamera.R
import app.ui.DrawerTaskLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * The ColumnScope receiver lets the enclosing drawer sheet place this content.
 */
@Composable
fun ColumnScope.DrawerSheetContent(
    scope: CoroutineScope,
    drawerState: DrawerHandle,
    source: ScaffoldContentSource,
    context: Context,
    dialogState: MutableState<DialogData?>,
    visibleState: MutableState<Boolean>
) {
    // Modifiers apply outside-in, so the system bar paddings come before the gradient, which is
    // drawn only inside the insets. The top padding of 10dp then shifts the content inside the
    // gradient.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(
                Brush.linearGradient(
                    listOf(DrawerColors.gradientStart, DrawerColors.gradientEnd)
                )
            )
            .padding(top = 10.dp)
    ) {
        // This title is resolved during composition, while DialogConfigSetter resolves its strings
        // through context only when an item is clicked.
        val appName = stringResource(R.string.languageAppName)

        // A new DrawerTaskLauncher with mode 2 is built on each recomposition and used as the
        // header's click handler.
        DrawerHeader(
            title = appName,
            onClick = DrawerTaskLauncher(scope, drawerState, 2)
        )

        /** Container of the drawer sheet */
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 5.dp)
                .background(
                    color = Color(0xFFF6F6F6),
                    shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                )
                .padding(20.dp)
        ) {
            // The navigate item's callback is NavigationAction built from source with 2.
            ScaffoldItem(
                title = R.string.menu_navigate,
                icon = R.drawable.ic_navigate,
                callback = NavigationAction(source, 2)
            )
            // Mode 0 selects the privacy policy dialog.
            ScaffoldItem(
                title = R.string.privacy_policy,
                icon = R.drawable.ic_baseline_privacy_tip_24,
                callback = DialogConfigSetter(
                    context = context,
                    state = dialogState,
                    visibleState = visibleState,
                    mode = 0,
                )
            )
            // Mode 1 selects the rate dialog.
            ScaffoldItem(
                title = R.string.rate_us,
                icon = R.drawable.ic_outline_rate_review_24,
                callback = DialogConfigSetter(
                    context = context,
                    state = dialogState,
                    visibleState = visibleState,
                    mode = 1,
                )
            )
            // DialogConfigSetter has no branch for 2, so mode 2 reaches its else branch and shows
            // the exit dialog.
            ScaffoldItem(
                title = R.string.exit,
                icon = R.drawable.ic_round_exit_to_app_24,
                callback = DialogConfigSetter(
                    context = context,
                    state = dialogState,
                    visibleState = visibleState,
                    mode = 2,
                )
            )
        }
    }
}
