/*
 * Turns a JSON document into a list of VideoMetadata and lays out the seven wonders screen from a
 * fixed list of eight SevenWonder values. SiteCard draws one clickable card and SevenWondersScreen
 * places those cards in a two-column grid. The screen shares two remembered states, a loading flag
 * and a NativeAd slot, between NativeAdLoadEffect, which fills them, and NativeAdSlot, which reads
 * them. Whether the collection runs and whether the ad slot shows both depend on
 * RemoteFlags.mediaGridSlotEnabled.
 */
package app.util

import com.example.livecamera.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.livecamera.config.RemoteFlags
import app.livecamera.screen.NativeAdLoadEffect
import app.livecamera.screen.NativeAdSlot
import app.livemap.flows.collectSevenWonders
import com.google.android.gms.ads.nativead.NativeAd
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.model.SevenWonder
import app.model.VideoMetadata
import app.navigation.SelectionScreen
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.livecamera.presentation.view_models.SevenWondersViewModel
import components.PlayerHeader
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor
import org.json.JSONObject

/**
 * The app's members of the merged helper class (the rest waits in pending/): the live map player's video list and
 * the seven wonders screen.
 */
abstract class ResultKt {

    companion object {

        /**
         * Keeps the order of the "live_map_video" array. A missing key, a non-object entry or any
         * missing field throws JSONException, so no partial list is ever returned.
         */
        @JvmStatic
        fun parseLiveMapVideos(jsonString: String): ArrayList<VideoMetadata> {
            val videos = ArrayList<VideoMetadata>()

            val jsonObject = JSONObject(jsonString)
            val liveMapArray = jsonObject.getJSONArray("live_map_video")

            val length = liveMapArray.length()
            for (i in 0 until length) {
                val obj = liveMapArray.getJSONObject(i)
                videos.add(
                    VideoMetadata(
                        obj.getString("id"),
                        obj.getString("video_title"),
                        obj.getString("channel_name"),
                        obj.getString("thumbnail_url")
                    )
                )
            }

            return videos
        }

        @Composable
        @JvmStatic
        fun SiteCard(modifier: Modifier, site: SevenWonder, onClick: (SevenWonder) -> Unit) {
            // The whole card passes its site to onClick. The clip comes before the background, so
            // the white fill takes the rounded corners.
            Box(
                modifier = Modifier.fillMaxWidth().padding(5.dp).clip(RoundedCornerShape(15.dp)).background(Color.White)
                    .clickable { onClick(site) },
                contentAlignment = Alignment.Center
            ) {
                // Box draws children in order, so this image sits under the Column that follows.
                Image(painterResource(R.drawable.place_card_background), null)
                Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // Aspect ratio 1.5 makes the image's height two thirds of its width, for
                        // example 200 dp tall at 300 dp wide. Loaded images stay in memory cache
                        // for reuse.
                        AsyncImage(
                            ImageRequest.Builder(LocalContext.current).data(site.icon).memoryCachePolicy(CachePolicy.ENABLED).build(),
                            null,
                            Modifier.aspectRatio(1.5f).clip(RoundedCornerShape(15.dp))
                        )
                    }
                    Text(
                        site.name, Modifier.fillMaxWidth().padding(5.dp, 15.dp), color = PrimaryColor, fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        /** The seven wonders screen: the title bar and the grid of the wonders; a card opens the place's selection. */
        @Composable
        @JvmStatic
        fun SevenWondersScreen(modifier: Modifier, navController: NavController, model: SevenWondersViewModel?) {
            val greatWallName = stringResource(R.string.wonder_great_wall)
            val greatWall = SevenWonder(R.drawable.img_great_wall, greatWallName, "The Great Wall of China", "GREAT_WALL")
            val petraName = stringResource(R.string.wonder_petra)
            val petra = SevenWonder(R.drawable.img_petra, petraName, "Petra", "PETRA")
            val christName = stringResource(R.string.wonder_christ_the_redeemer)
            val christTheRedeemer = SevenWonder(R.drawable.img_christ_the_redeemer, christName, "Christ The Redeemer", "CHRIST_THE_REDEEMER")
            val machuPicchuName = stringResource(R.string.wonder_machu_picchu)
            val machuPicchu = SevenWonder(
                R.drawable.img_machu_picchu, machuPicchuName, "Portal nuevo 270 plaza regocijo Cusco – Machu Picchu Peru ",
                "MACHU_PICCHU"
            )
            val chichenItzaName = stringResource(R.string.wonder_chichen_itza)
            val chichenItza = SevenWonder(R.drawable.img_chichen_itza, chichenItzaName, "Chichen Itza", "CHICHEN_ITZA")
            val colosseumName = stringResource(R.string.wonder_colosseum)
            val colosseum = SevenWonder(R.drawable.img_colosseum, colosseumName, "Colosseum", "COLOSSEUM")
            val tajMahalName = stringResource(R.string.wonder_taj_mahal)
            val tajMahal = SevenWonder(R.drawable.img_taj_mahal, tajMahalName, "Taj Mahal", "TAJ_MAHAL")
            val gizaName = stringResource(R.string.wonder_giza_pyramids)
            val gizaPyramids = SevenWonder(R.drawable.img_giza_pyramids, gizaName, "Pyramid of Giza", "GIZA_PYRAMIDS")
            val sites = listOf(greatWall, petra, christTheRedeemer, machuPicchu, chichenItza, colosseum, tajMahal, gizaPyramids)
            // Navigation carries the site's name, icon, placeName and cameraId, with false as the
            // last argument.
            val open = { site: SevenWonder -> navController.navigate(SelectionScreen(site.name, site.icon, site.placeName, site.cameraId, false)) }
            val screenModel: SevenWondersViewModel = hiltViewModel()
            // The flag is read once when the state is first remembered. Later flag changes do not
            // reset it.
            val isLoading = remember { mutableStateOf(RemoteFlags.mediaGridSlotEnabled) }
            val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
            // The Unit key runs this once per entry into composition, and the flag is checked at
            // that moment.
            LaunchedEffect(Unit) { if (RemoteFlags.mediaGridSlotEnabled) collectSevenWonders(screenModel) }
            NativeAdLoadEffect(screenModel.nativeAd, isLoading, nativeAd)
            Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
                // The header's back action pops one destination with navigateUp.
                PlayerHeader(Modifier.padding(20.dp), stringResource(R.string.seven_wonders_title), { navController.navigateUp() })
                // Both calls split the same eight-site list at 2. The order of the list above decides
                // which sites land in each part.
                val firstSites = sites.take(2)
                val remainingSites = sites.drop(2)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().padding(top = 10.dp).clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .background(PanelBackground).padding(10.dp)
                ) {
                    items(firstSites) { SiteCard(Modifier, it, open) }
                    // The item spans maxLineSpan, the full row of two cells. When the flag is off
                    // the item is still emitted, with empty content, between the first row of
                    // cards and the rest.
                    item(span = { GridItemSpan(maxLineSpan) }) { if (RemoteFlags.mediaGridSlotEnabled) NativeAdSlot(isLoading, nativeAd) }
                    // The six remaining cards fill three more rows of two.
                    items(remainingSites) { SiteCard(Modifier, it, open) }
                }
            }
        }
    }
}
