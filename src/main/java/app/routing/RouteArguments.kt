/*
 * Builds the live camera screen. The view model comes from Hilt, and an entry effect starts the
 * loading with the shared isLoading flag. NativeAdLoadEffect copies the view model's native ad
 * into local state. Both category lists, that flag and the ad are then handed to
 * GridLayoutContent, which fills a two-column grid.
 */
package app.routing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.GridLayoutContent
import app.livecamera.screen.LiveCameraEntryEffect
import app.livecamera.screen.NativeAdLoadEffect
import app.model.Category
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.LiveCameraViewModel
import com.google.android.gms.ads.nativead.NativeAd
import components.PlayerHeader
import theme.PrimaryColor
import theme.SecondaryColor
import types.CategoryId

/** The live camera screen (route LiveCameraScreen). */
object RouteArguments {
    /** The grid of live camera categories, with the native-ad row between the two lists. */
    @Composable
    fun LiveCameraContent(modifier: Modifier, navController: NavController, model: LiveCameraViewModel?) {
        // The view model is scoped to this destination's back-stack entry, so it outlives
        // recompositions.
        val viewModel: LiveCameraViewModel = hiltViewModel()
        val context = LocalContext.current
        // isLoading is shared by the entry effect, the ad effect and the grid content, so a change
        // made by one is seen by the others.
        val isLoading = remember { mutableStateOf(false) }
        // Stays null until NativeAdLoadEffect stores an ad taken from viewModel.nativeAd.
        val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
        // Keyed on Unit, so it runs once when the screen enters composition and not on each
        // recomposition.
        LaunchedEffect(Unit) { LiveCameraEntryEffect(context, viewModel, isLoading) }
        NativeAdLoadEffect(viewModel.nativeAd, isLoading, nativeAd)
        // Built during composition because stringResource needs it. The labels follow the current
        // locale and are rebuilt on each recomposition.
        val categories = listOf(
            Category(stringResource(R.string.category_beaches), R.drawable.ic_category_beaches, CategoryId.BEACHES),
            Category(stringResource(R.string.category_cities), R.drawable.ic_category_cities, CategoryId.CITIES),
            Category(stringResource(R.string.category_animals), R.drawable.ic_category_animals, CategoryId.ANIMALS),
            Category(stringResource(R.string.category_mountains), R.drawable.ic_category_mountains, CategoryId.MOUNTAINS),
        )
        // This second list of four is passed separately to GridLayoutContent, after the first.
        val subcategories = listOf(
            Category(stringResource(R.string.category_airports), R.drawable.ic_category_airports, CategoryId.AIRPORTS),
            Category(stringResource(R.string.category_harbors), R.drawable.ic_category_harbors, CategoryId.HARBORS),
            Category(stringResource(R.string.category_roads), R.drawable.ic_category_roads, CategoryId.ROADS),
            Category(stringResource(R.string.category_ski_resorts), R.drawable.ic_category_ski_resorts, CategoryId.SKI_RESORTS),
        )
        Column(modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor)))) {
            // The back button pops a single destination with navigateUp.
            PlayerHeader(modifier = Modifier.padding(20.dp), title = stringResource(R.string.live_camera), onBackClick = { navController.navigateUp() })
            // Fixed(2) gives two equal columns whatever the screen width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
                content = GridLayoutContent(categories, subcategories, context, navController, isLoading, nativeAd)
            )
        }
    }
}
