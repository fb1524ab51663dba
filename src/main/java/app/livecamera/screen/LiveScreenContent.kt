/*
 * Builds the body of a scaffold as a composable lambda that takes the scaffold's inner padding, so
 * this function can be called outside composition and its result passed on as content. The lambda
 * stacks a back header over a rounded panel. The panel holds the video player with a tap layer
 * and, while isCollapsed is false, a control row, followed by an optional banner ad, the title
 * and, when itemsState is non-empty, a selectable list. The caller owns every state holder. This
 * code reads isPlaying, isCollapsed, progressState and itemsState on recomposition, and hands
 * them, with handler, callback and pickerState, to onPlayerReady, showControls, togglePlayback and
 * selectItem.
 */
package app.livecamera.screen

import android.app.Activity
import android.media.AudioManager
import android.os.Handler

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import com.example.livecamera.R

import components.PlayerHeader
import components.BannerAd
import app.app.AppFlags
import lists.SelectableList
import app.video2.VideoComposeUtils.Companion.VideoPlayerView
import androidx.navigation.NavController
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor

/**
 * Scaffold content of the live screen: header, player with its overlay controls,
 * the title and, when present, the selectable item list.
 */
internal fun LiveScreenContent(
    title: String,
    navController: NavController,
    url: String,
    lifecycleOwner: LifecycleOwner,
    handler: Handler,
    callback: Runnable,
    pickerState: MutableState<Any?>,
    isPlaying: MutableState<Boolean>,
    isCollapsed: MutableState<Boolean>,
    progressState: MutableFloatState,
    audioManager: AudioManager,
    activity: Activity,
    itemsState: MutableState<List<Any?>>,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(PrimaryColor, SecondaryColor)))
    ) {
        // The header sits above the rounded panel, outside it. Its back tap calls navigateUp on
        // the given controller to leave this destination, and no state here is touched first.
        PlayerHeader(
            modifier = Modifier.padding(20.dp),
            title = title,
            onBackClick = {
                navController.navigateUp()
            }
        )
        // Clipping before the background rounds only the panel's top two corners.
        // navigationBarsPadding keeps the panel's content clear of the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .background(PanelBackground, RectangleShape)
                .navigationBarsPadding()
        ) {
            // The order of children here fixes the vertical order: player box, optional banner,
            // title, then the list area that takes the remaining height.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The player and its overlays share one Box, so later children draw on top of
                // earlier ones: the video first, then the tap layer, then the control row.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(15.dp))
                ) {
                    // The ready callback forwards the player's state and instance to
                    // onPlayerReady. It also passes the same handler, callback and state holders
                    // that showControls and togglePlayback receive.
                    VideoPlayerView(url, lifecycleOwner, { state, player ->
                        onPlayerReady(state, player, handler, callback, pickerState, isPlaying, isCollapsed)
                    })
                    // Transparent layer over the player that reacts to taps.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clickable(onClick = { showControls(handler, callback, isCollapsed) })
                    )
                    // Reading isCollapsed.value here subscribes this scope to it. Any write to
                    // that state recomposes this scope and shows or hides the whole control row.
                    if (!isCollapsed.value) {
                        // The controls are aligned to the bottom edge of the player box.
                        // SpaceBetween pushes the play and meter group to the left and the
                        // landscape icon to the right.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 5.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Groups the play/pause icon with the level meter so they stay
                            // together on the left.
                            Row {
                                // The drawable follows isPlaying: pause while true, play while
                                // false. The click lambda is remembered with the two state holders
                                // as keys, so the same instance survives recomposition while those
                                // objects stay the same.
                                Icon(
                                    painter = painterResource(if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play),
                                    contentDescription = null,
                                    modifier = Modifier.clickable(
                                        onClick = remember(isPlaying, pickerState) {
                                            { togglePlayback(isPlaying, pickerState) }
                                        }
                                    ),
                                    tint = Color.Blue,
                                )
                                // Read-only level meter; the range covers 0 to 0.15.
                                Slider(
                                    value = progressState.floatValue,
                                    onValueChange = { value -> setVolume(audioManager, value) },
                                    modifier = Modifier
                                        .width(120.dp)
                                        .padding(start = 10.dp),
                                    enabled = false,
                                    valueRange = 0f..0.15f,
                                    steps = 0,
                                    onValueChangeFinished = null,
                                    colors = SliderDefaults.colors(
                                        thumbColor = Color.LightGray,
                                        activeTrackColor = Color.LightGray,
                                        inactiveTrackColor = Color.Gray,
                                    ),
                                )
                            }
                            // Opens the landscape player for the same url the embedded VideoPlayerView is
                            // playing.
                            Icon(
                                painter = painterResource(R.drawable.arrow_slide_left_72px),
                                contentDescription = null,
                                modifier = Modifier.clickable(
                                    onClick = { OpenLandscapePlayerAction(activity, url)() }
                                ),
                                tint = Color.Blue,
                            )
                        }
                    }
                }
                // The banner is shown only when ads are enabled and the ad unit id is non-empty.
                // If either check fails, no space is reserved and the title moves up.
                if (AppFlags.adsEnabled && AppFlags.bannerAdUnitId.length > 0) {
                    // This wrapper supplies 3 dp above and below the ad, since the ad itself gets
                    // no modifier.
                    Box(
                        modifier = Modifier.padding(vertical = 3.dp)
                    ) {
                        BannerAd(modifier = null, adUnitId = AppFlags.bannerAdUnitId)
                    }
                }
                // The title is repeated below the player in PrimaryColor. maxLines 2 with ellipsis
                // caps its height, so a long title pushes the list down by at most two lines.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = PrimaryColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelMedium,
                )
                // This box always takes the remaining height, even when no list is shown, so the
                // panel still fills the screen.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The list card is built only when itemsState holds at least one entry, and an
                    // empty list leaves this box blank. Because the value is read here, replacing
                    // itemsState.value recomposes the card in or out.
                    if (itemsState.value.isNotEmpty()) {
                        // The grey card repeats the panel's pattern: a 10 dp gap, then only the
                        // top corners rounded.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 10.dp)
                                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                                .background(Color.LightGray, RectangleShape)
                        ) {
                            // 10 dp of inner padding keeps the prompt and the list off the card's
                            // edges.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(10.dp)
                            ) {
                                // The prompt above the list.
                                Text(
                                    text = stringResource(
                                        R.string.player_selected_action_message
                                    ),
                                    color = Color.DarkGray,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                                // fillMaxSize gives the list all the height left under the prompt.
                                Box(
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // Item clicks go to selectItem with both itemsState and
                                    // pickerState. The lambda is remembered per pair of holders,
                                    // so SelectableList gets a stable callback across
                                    // recompositions. Items are typed Any?, so null entries are
                                    // passed through unchanged.
                                    SelectableList(
                                        items = itemsState.value,
                                        onItemClick = remember(itemsState, pickerState) {
                                            { item: Any? -> selectItem(item, itemsState, pickerState) }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
