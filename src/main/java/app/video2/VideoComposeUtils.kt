package app.video2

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
import androidx.compose.runtime.Composable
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
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.livecamera.R
import dto.VideoMetadataDto
import app.model.VideoMetadata as VideoData
import app.model.VideoMetadata as VideoMetadataItem
import app.theme.appFontFamily as AppFontFamily
import theme.PrimaryTextColor
import theme.SecondaryTextColor

/**
 * The app's members of the merged helper class (the rest waits in pending/): the video card of the lists, the
 * mapping of oEmbed metadata to the app's model and the YouTube player view.
 */
abstract class VideoComposeUtils {
    companion object {
        @JvmStatic
        fun toMediaItem(dto: VideoMetadataDto, id: String): VideoMetadataItem {
            return VideoMetadataItem(id, dto.title, dto.authorName, dto.thumbnailUrl)
        }

        @Composable
        @JvmStatic
        fun VideoItemCard(
            modifier: Modifier = Modifier,
            videoData: VideoData,
            onClick: (VideoData) -> Unit
        ) {
            // The card always fills the width with fixed styling. The caller's modifier is applied
            // only to the text column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.LightGray, RectangleShape)
                    .clickable { onClick(videoData) }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.lol_champh),
                    contentDescription = "Background",
                    modifier = Modifier.fillMaxWidth()
                )
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 5.dp)) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(videoData.thumbnailUrl)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.width(120.dp).aspectRatio(1.5f).clip(RoundedCornerShape(15.dp))
                    )
                    // The 80dp height keeps both single-line texts vertically centred beside the
                    // thumbnail.
                    Column(
                        modifier = modifier.height(80.dp).padding(horizontal = 10.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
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
                                fontStyle = FontStyle(0),
                                fontFamily = AppFontFamily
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
            // The ref is created fresh on each recomposition, while the factory runs only when the
            // view is first created.
            val ref = Ref.ObjectRef<Any?>()
            AndroidView(factory = { context ->
                YouTubePlayerView(context).also { view ->
                    ref.element = view
                    view.enableAutomaticInitialization = false
                    lifecycleOwner.lifecycle.addObserver(view)
                    view.addFullscreenListener(FullscreenListener())
                    view.initialize(YoutubePlayerListener(ref, videoId, onDispose), false, IFramePlayerOptions.Builder().controls(0).build())
                }
            })
        }
    }
}
