package app.utils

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
import com.google.android.gms.ads.nativead.NativeAd
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.model.FamousPlace
import app.navigation.SelectionScreen
import com.example.livecamera.presentation.view_models.FamousPlacesViewModel
import components.PlayerHeader
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor

/**
 * The app's members of the merged helper class (the rest waits in pending/): the famous places screen.
 */
abstract class AppUtils {
    companion object {
        // Screen listing famous places: a gradient column holding a top bar and a rounded card
        // with the places grid. Each rememberedValue call reads the next remembered slot in turn,
        // so the remember steps here must keep the same order and count on every pass or values
        // land in the wrong slots.
        @Composable
        @JvmStatic
        fun famousPlacesScreen(modifier: Modifier, navController: NavController, viewModel: FamousPlacesViewModel?) {
            val kaabaTitle = stringResource(2131689576)
            val kaaba = FamousPlace(2131165381, kaabaTitle, "Kaaba", "KAABA")
            val everestTitle = stringResource(2131689663)
            val everest = FamousPlace(2131165408, everestTitle, "Mount Everest", "MOUNT_EVEREST")
            val sagradaTitle = stringResource(2131689705)
            val sagrada = FamousPlace(2131165432, sagradaTitle, "Sagrada Familia", "SAGRADA_FAMILIA")
            val moraineTitle = stringResource(2131689662)
            val moraine = FamousPlace(2131165407, moraineTitle, "Moraine Lake", "MORAINE_LAKE")
            val fujiTitle = stringResource(2131689664)
            val fuji = FamousPlace(2131165409, fujiTitle, "Mount Fuji", "MOUNT_FUJI")
            val santoriniTitle = stringResource(2131689706)
            val santorini = FamousPlace(2131165433, santoriniTitle, "Santorini", "SANTORINI")
            val operaTitle = stringResource(2131689721)
            val opera = FamousPlace(2131165437, operaTitle, "Sydney Opera House", "SYDNEY_OPERA_HOUSE")
            val louvreTitle = stringResource(2131689725)
            val louvre = FamousPlace(2131165440, louvreTitle, "The Louvre", "THE_LOUVRE")
            val niagaraTitle = stringResource(2131689672)
            val niagara = FamousPlace(
                2131165411, niagaraTitle,
                "Holiday Inn Niagara Falls-Scenic Downtown 114 Buffalo Avenue, Niagara Falls, NY, 14303, US",
                "NIAGARA_FALL"
            )
            val angkorTitle = stringResource(2131689500)
            val angkor = FamousPlace(2131165280, angkorTitle, "Angkor Wat", "ANGKOR_WAT")
            val bigBenTitle = stringResource(2131689512)
            val bigBen = FamousPlace(2131165296, bigBenTitle, "Big Ben", "BIG_BEN")
            val canyonTitle = stringResource(2131689571)
            val canyon = FamousPlace(2131165343, canyonTitle, "Grand Canyon", "GRAND_CANYON")
            val redSquareTitle = stringResource(2131689697)
            val redSquare = FamousPlace(2131165430, redSquareTitle, "Red Square", "RED_SQUARE")
            val khalifaTitle = stringResource(2131689513)
            val khalifa = FamousPlace(2131165305, khalifaTitle, "Burj Khalifa", "BURJ_AL_KHALIFA")
            // reordering the list changes which places are featured. The list is rebuilt on every
            // pass, not remembered.
            val places = arrayListOf(
                kaaba, everest, sagrada, moraine, fuji, santorini, opera,
                louvre, niagara, angkor, bigBen, canyon, redSquare, khalifa
            )
            val open = { place: FamousPlace -> navController.navigate(SelectionScreen(place.name, place.icon, place.placeName, place.cameraId, false)) }
            val placesViewModel: FamousPlacesViewModel = hiltViewModel()
            val isLoading = remember { mutableStateOf(RemoteFlags.placeGridSlotEnabled) }
            val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
            LaunchedEffect(true) { if (RemoteFlags.placeGridSlotEnabled) placesViewModel.loadNativeAd() }
            NativeAdLoadEffect(placesViewModel.nativeAd, isLoading, nativeAd)
            Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
                PlayerHeader(Modifier.padding(20.dp), stringResource(2131689560), { navController.navigateUp() })
                // The first two places are shown separately from the rest of the grid
                val featured = places.take(2)
                val others = places.drop(2)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().padding(top = 10.dp).clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .background(PanelBackground).padding(10.dp)
                ) {
                    items(featured) { famousPlaceCard(null, it, open) }
                    item(span = { GridItemSpan(maxLineSpan) }) { if (RemoteFlags.placeGridSlotEnabled) NativeAdSlot(isLoading, nativeAd) }
                    items(others) { famousPlaceCard(null, it, open) }
                }
            }
        }

        @Composable
        @JvmStatic
        fun famousPlaceCard(modifier: Modifier?, place: FamousPlace, onClick: (FamousPlace) -> Unit) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(5.dp).clip(RoundedCornerShape(15.dp)).background(Color.White)
                    .clickable { onClick(place) }
            ) {
                Image(painterResource(2131165292), null)
                Column(modifier = modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painterResource(place.icon), null, Modifier.fillMaxWidth().aspectRatio(1.5f).clip(RoundedCornerShape(15.dp)))
                    Text(place.name, Modifier.fillMaxWidth().padding(5.dp, 15.dp), color = PrimaryColor, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
