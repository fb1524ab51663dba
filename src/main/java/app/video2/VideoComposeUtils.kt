/*
 * Maps a metadata DTO into the app's VideoMetadata and renders such items as clickable cards,
 * passing the clicked item back to the caller. The player composable creates a single
 * YouTubePlayerView, ties it to a given lifecycle, and gives its listener a reference to the view,
 * the video id and onDispose. The route gathers a view model's video list, the music-stream volume
 * and a fullscreen flag into remembered state holders. It then hands those holders to
 * LiveScreenContent, so the route and that content share the same objects.
 */
package app.video2

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.mapview.FullscreenListener
import app.mapview.YoutubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.livecamera.screen.LiveScreenContent
import app.livecamera.screen.RemoveVideoEffect
import app.player.ControlStateAction
import com.example.livecamera.presentation.view_models.LiveMapPlayerViewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.livecamera.R
import dto.VideoMetadataDto
import app.model.VideoMetadata
import app.theme.appFontFamily
import theme.PrimaryTextColor
import theme.SecondaryTextColor

/**
 * The app's members of the merged helper class (the rest waits in pending/): the video card of the lists, the
 * mapping of oEmbed metadata to the app's model, the YouTube player view and the live map's player screen.
 */
abstract class VideoComposeUtils {
    companion object {
        @JvmStatic
        fun toMediaItem(dto: VideoMetadataDto, id: String): VideoMetadata {
            return VideoMetadata(id, dto.title, dto.authorName, dto.thumbnailUrl)
        }

        @Composable
        @JvmStatic
        fun VideoItemCard(
            modifier: Modifier = Modifier,
            videoData: VideoMetadata,
            onClick: (VideoMetadata) -> Unit
        ) {
            // The outer Box starts from a fresh Modifier, so the caller's modifier reaches only
            // the text Column below. Clipping comes before background and clickable, so the grey
            // fill and the click ripple stay inside the 12 dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.LightGray, RectangleShape)
                    .clickable { onClick(videoData) }
            ) {
                // Because it is drawn first, the fixed drawable sits beneath the row, which the
                // Box stacks on top of it.
                Image(
                    painter = painterResource(id = R.drawable.lol_champh),
                    contentDescription = "Background",
                    modifier = Modifier.fillMaxWidth()
                )
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 5.dp)) {
                    // A width of 120 dp at aspect ratio 1.5 gives a thumbnail 80 dp tall, the same
                    // height as the text Column beside it. The memory cache lets a card scrolled
                    // back into view reuse the loaded image.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(videoData.thumbnailUrl)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.width(120.dp).aspectRatio(1.5f).clip(RoundedCornerShape(15.dp))
                    )
                    Column(
                        modifier = modifier.height(80.dp).padding(horizontal = 10.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Title and author each take one line and end with an ellipsis when they
                        // are too long.
                        Text(
                            text = videoData.title,
                            modifier = Modifier.fillMaxWidth(),
                            color = PrimaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = videoData.authorName,
                            modifier = Modifier.fillMaxWidth(),
                            color = SecondaryTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                fontFamily = appFontFamily
                            )
                        )
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun VideoPlayerView(
            videoId: String,
            lifecycleOwner: LifecycleOwner,
            onDispose: (Any?, Any?) -> Unit
        ) {
            // The ref is filled inside the factory before initialize runs, so the listener built
            // from it can reach the view.
            val ref = Ref.ObjectRef<Any?>()
            // AndroidView calls the factory only when it creates the view, so a later change to
            // videoId or onDispose does not reinitialize an existing player.
            AndroidView(factory = { context ->
                YouTubePlayerView(context).also { view ->
                    ref.element = view
                    // Automatic initialization is switched off so that the explicit initialize
                    // call below sets up the player with these options.
                    view.enableAutomaticInitialization = false
                    // As a lifecycle observer, the view receives lifecycleOwner's lifecycle
                    // events.
                    lifecycleOwner.lifecycle.addObserver(view)
                    view.addFullscreenListener(FullscreenListener())
                    // controls(0) asks the IFrame player to hide its own controls.
                    view.initialize(YoutubePlayerListener(ref, videoId, onDispose), false, IFramePlayerOptions.Builder().controls(0).build())
                }
            })
        }

        @Composable
        @JvmStatic
        fun LiveMapPlayerRoute(
            navController: NavController,
            videoId: String,
            title: String,
            completeJson: String,
            model: LiveMapPlayerViewModel = hiltViewModel()
        ) {
            val contentState = remember { mutableStateOf<Any?>(null) }
            val isPlaying = remember { mutableStateOf(false) }
            val context = LocalContext.current
            val activity = context as? Activity
            val lifecycleOwner = LocalLifecycleOwner.current
            val volume = remember { mutableFloatStateOf(0.0f) }
            // The route needs an Activity context: if the cast yields null, casting the service to
            // AudioManager throws, and activity!! below relies on the same. The stream level is
            // divided by 100, so a level of 15 becomes 0.15.
            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The music stream's volume is read again on every recomposition and overwrites the
            // state.
            volume.floatValue = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 100)
            // A new main-looper Handler is created on every recomposition and passed to the
            // content.
            val handler = Handler(Looper.getMainLooper())
            val isFullScreen = remember { mutableStateOf(false) }
            // The key is the isFullScreen holder, which remember keeps stable, so a single
            // Runnable is kept; each run invokes ControlStateAction on that holder with true.
            val onToggle = remember(isFullScreen) { Runnable { ControlStateAction(isFullScreen, true)() } }
            val videos = remember { mutableStateOf<List<Any?>>(emptyList()) }
            // collectAsState subscribes to the view model's flow, and each recomposition copies
            // the latest list into videos, which LiveScreenContent reads through that holder.
            videos.value = model.videos.collectAsState().value
            // Runs RemoveVideoEffect once per completeJson value. A new value cancels the running
            // effect and starts another, and leaving composition cancels it.
            LaunchedEffect(completeJson) { RemoveVideoEffect(model, videoId, completeJson) }
            // Scaffold's content lambda receives its padding values, which are passed to the
            // function that LiveScreenContent returns.
            Scaffold {
                LiveScreenContent(
                    title = title,
                    navController = navController,
                    url = videoId,
                    lifecycleOwner = lifecycleOwner,
                    handler = handler,
                    callback = onToggle,
                    pickerState = contentState,
                    isPlaying = isPlaying,
                    isCollapsed = isFullScreen,
                    progressState = volume,
                    audioManager = audioManager,
                    activity = activity!!,
                    itemsState = videos
                )(it)
            }
        }
    }
}
