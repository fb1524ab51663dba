/*
 * Lays out the home screen as a gradient background holding a header row, a divider and a grid of
 * entries. The header has a back icon and a one-line title; the grid's cells come from
 * HomeGridCells and its items from GridContentBuilder. The function keeps no state of its own: the
 * navigator, the context and the loading, ad and dialog states are owned by the caller and passed
 * straight through to GridContentBuilder, so grid items can read and change them.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import com.example.livecamera.R
import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import app.livecamera.model.EntryItem
import app.model.DialogData
import app.livemap.flows.handleBackClick
import grid.HomeGridCells
import modifiers.withScrollState
import androidx.compose.foundation.ScrollState
import theme.GradientEnd
import theme.GradientStart
import theme.TitleTextColor

@Composable
internal fun HomeScreenContent(
        modifier: Modifier,
        scrollState: ScrollState,
        scope: CoroutineScope,
        drawerState: DrawerState,
        itemList: ArrayList<EntryItem>,
        navigator: NavController,
        loadingState: MutableState<Boolean>,
        adLoadingState: MutableState<Boolean>,
        adLoadedState: MutableState<Boolean>,
        contentContext: Context,
        buttonDialogState: MutableState<DialogData?>,
        buttonDialogVisibleState: MutableState<Boolean>
    ) {
    // Fills the space the caller's modifier allows and paints a linear gradient from GradientStart
    // to GradientEnd behind everything, running from the top-left corner toward the bottom-right.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.linearGradient(listOf(GradientStart, GradientEnd)))
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before background, so the white strip is inset by 10 dp on every side
            // and the gradient shows around it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is no content description, so accessibility services give no label for the
                // back action. Going back is routed through handleBackClick with the drawer state
                // rather than popping the navigator directly.
                Icon(
                    painter = painterResource(R.drawable.backarrowicon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clickable { handleBackClick(scope, drawerState) },
                    tint = Color.Black
                )
                // weight(1f) gives the title all the width left after the 30 dp icon and its own
                // 10 dp start padding; a long title is cut to one line with an ellipsis.
                Text(
                    text = stringResource(R.string.all_items),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                        .withScrollState(scrollState),
                    color = TitleTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.displayLarge.copy(fontSize = 20.sp)
                )
            }
            // A 1 dp light grey line separates the header from the grid.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color.LightGray
            )
            // GridContentBuilder is called with the eight passed-through values and returns the
            // LazyGridScope block the grid runs to emit its items; the 8 dp bottom padding keeps
            // the last row off the bottom edge.
            LazyVerticalGrid(
                columns = HomeGridCells(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 8.dp),
                content = GridContentBuilder(
                    itemList,
                    navigator,
                    loadingState,
                    adLoadingState,
                    adLoadedState,
                    contentContext,
                    buttonDialogState,
                    buttonDialogVisibleState
                )
            )
        }
    }
}
