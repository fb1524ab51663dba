/*
 * Builds the famous places screen. A fixed list of fourteen places, each with a drawable and a
 * localized title, is split into two featured cards, a full-width ad slot and the remaining cards
 * in a two-column grid. Tapping a card navigates to SelectionScreen with that place's data. An ad
 * is requested through the Hilt view model only when RemoteFlags.placeGridSlotEnabled is on. The
 * view model's ad source goes with two remembered states to NativeAdLoadEffect, and NativeAdSlot
 * reads the same states.
 */
package app.utils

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
        /**
         * Titles come from string resources on each composition, so they follow the current
         * locale. Each FamousPlace also carries a fixed place string and an upper-case id.
         */
        @Composable
        @JvmStatic
        fun famousPlacesScreen(modifier: Modifier, navController: NavController, viewModel: FamousPlacesViewModel?) {
            val kaabaTitle = stringResource(R.string.place_kaaba)
            val kaaba = FamousPlace(R.drawable.img_kaaba, kaabaTitle, "Kaaba", "KAABA")
            val everestTitle = stringResource(R.string.place_mount_everest)
            val everest = FamousPlace(R.drawable.img_mount_everest, everestTitle, "Mount Everest", "MOUNT_EVEREST")
            val sagradaTitle = stringResource(R.string.place_sagrada_familia)
            val sagrada = FamousPlace(R.drawable.img_sagrada_familia, sagradaTitle, "Sagrada Familia", "SAGRADA_FAMILIA")
            val moraineTitle = stringResource(R.string.place_moraine_lake)
            val moraine = FamousPlace(R.drawable.img_moraine_lake, moraineTitle, "Moraine Lake", "MORAINE_LAKE")
            val fujiTitle = stringResource(R.string.place_mount_fuji)
            val fuji = FamousPlace(R.drawable.img_mount_fuji, fujiTitle, "Mount Fuji", "MOUNT_FUJI")
            val santoriniTitle = stringResource(R.string.place_santorini)
            val santorini = FamousPlace(R.drawable.img_santorini, santoriniTitle, "Santorini", "SANTORINI")
            val operaTitle = stringResource(R.string.place_sydney_opera_house)
            val opera = FamousPlace(R.drawable.img_sydney_opera_house, operaTitle, "Sydney Opera House", "SYDNEY_OPERA_HOUSE")
            val louvreTitle = stringResource(R.string.place_the_louvre)
            val louvre = FamousPlace(R.drawable.img_the_louvre, louvreTitle, "The Louvre", "THE_LOUVRE")
            val niagaraTitle = stringResource(R.string.place_niagara_falls)
            val niagara = FamousPlace(
                R.drawable.img_niagara_falls, niagaraTitle,
                "Holiday Inn Niagara Falls-Scenic Downtown 114 Buffalo Avenue, Niagara Falls, NY, 14303, US",
                "NIAGARA_FALL"
            )
            val angkorTitle = stringResource(R.string.place_angkor_wat)
            val angkor = FamousPlace(R.drawable.img_angkor_wat, angkorTitle, "Angkor Wat", "ANGKOR_WAT")
            val bigBenTitle = stringResource(R.string.place_big_ben)
            val bigBen = FamousPlace(R.drawable.img_big_ben, bigBenTitle, "Big Ben", "BIG_BEN")
            val canyonTitle = stringResource(R.string.place_grand_canyon)
            val canyon = FamousPlace(R.drawable.img_grand_canyon, canyonTitle, "Grand Canyon", "GRAND_CANYON")
            val redSquareTitle = stringResource(R.string.place_red_square)
            val redSquare = FamousPlace(R.drawable.img_red_square, redSquareTitle, "Red Square", "RED_SQUARE")
            val khalifaTitle = stringResource(R.string.place_burj_khalifa)
            val khalifa = FamousPlace(R.drawable.img_burj_khalifa, khalifaTitle, "Burj Khalifa", "BURJ_AL_KHALIFA")
            // reordering the list changes which places are featured. The list is rebuilt on every
            // pass, not remembered.
            val places = arrayListOf(
                kaaba, everest, sagrada, moraine, fuji, santorini, opera,
                louvre, niagara, angkor, bigBen, canyon, redSquare, khalifa
            )
            // open passes the place's name, icon, placeName and cameraId to SelectionScreen, with
            // false as the last argument. It is recreated on every composition.
            val open = { place: FamousPlace -> navController.navigate(SelectionScreen(place.name, place.icon, place.placeName, place.cameraId, false)) }
            val placesViewModel: FamousPlacesViewModel = hiltViewModel()
            // isLoading starts from the flag's value at first composition, so with the slot
            // disabled nothing is marked as loading. Both states survive recomposition but are
            // reset when the screen leaves composition.
            val isLoading = remember { mutableStateOf(RemoteFlags.placeGridSlotEnabled) }
            val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
            // Keyed on a constant, this effect runs once each time the screen enters composition
            // and requests an ad only if the flag is on at that moment.
            LaunchedEffect(true) { if (RemoteFlags.placeGridSlotEnabled) placesViewModel.loadNativeAd() }
            NativeAdLoadEffect(placesViewModel.nativeAd, isLoading, nativeAd)
            Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
                // The header's back action calls navigateUp.
                PlayerHeader(Modifier.padding(20.dp), stringResource(R.string.famous_places_title), { navController.navigateUp() })
                // The first two places are shown separately from the rest of the grid
                val featured = places.take(2)
                val others = places.drop(2)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().padding(top = 10.dp).clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .background(PanelBackground).padding(10.dp)
                ) {
                    items(featured) { famousPlaceCard(null, it, open) }
                    // This item spans the full row whatever the column count. With the flag off it
                    // stays in the grid as an empty item. With fourteen places, the first row
                    // holds the two featured cards, the second row holds the slot, and the other
                    // twelve fill six rows.
                    item(span = { GridItemSpan(maxLineSpan) }) { if (RemoteFlags.placeGridSlotEnabled) NativeAdSlot(isLoading, nativeAd) }
                    items(others) { famousPlaceCard(null, it, open) }
                }
            }
        }

        @Composable
        @JvmStatic
        fun famousPlaceCard(modifier: Modifier?, place: FamousPlace, onClick: (FamousPlace) -> Unit) {
            // The whole card is clickable and calls onClick with this place. The card background
            // image is drawn first and the column on top of it, because later Box children sit
            // above earlier ones. The modifier parameter applies only to the inner column; null
            // means none.
            Box(
                modifier = Modifier.fillMaxWidth().padding(5.dp).clip(RoundedCornerShape(15.dp)).background(Color.White)
                    .clickable { onClick(place) }
            ) {
                Image(painterResource(R.drawable.place_card_background), null)
                Column(modifier = modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The image fills the column's width at a 1.5 aspect ratio, so an image 150 dp
                    // wide is 100 dp tall.
                    Image(painterResource(place.icon), null, Modifier.fillMaxWidth().aspectRatio(1.5f).clip(RoundedCornerShape(15.dp)))
                    // The title gets 5 dp of padding on the left and right and 15 dp on the top
                    // and bottom. It is centred and drawn in the primary colour.
                    Text(place.name, Modifier.fillMaxWidth().padding(5.dp, 15.dp), color = PrimaryColor, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
