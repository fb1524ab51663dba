/*
 * Shows a live camera category's videos from a Hilt view model, and hosts the Mapbox map view with
 * its markers. CategoryScreen collects the model's video state and starts loading once when it
 * enters composition. It then shows a spinner, an error text or a lazy video list over a gradient
 * background. LiveMapView keeps a point annotation manager in remembered state, which is shared by
 * the map's factory and update lambdas.
 */
package app.livecamera.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import app.mapview.CreateAnnotationMap
import app.mapview.PlotMarkersOnMap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.screen.SubCategoryEffect
import app.livecamera.screen.VideoListContent
import app.model.VideoMetadata
import com.example.livecamera.domain.common.Result
import com.example.livecamera.presentation.view_models.LiveCameraViewModel
import components.PlayerHeader
import result.ErrorResult
import result.SuccessResult
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor

/**
 * The app's members of the merged helper class (the rest waits in pending/): the live camera category's video list
 * and the live map's map.
 */
abstract class ComposeHelpers {
    companion object {
        /**
         * The screen's view model comes from hiltViewModel, so it is scoped to the nearest view
         * model store owner and shared by composables using the same owner.
         */
        @Composable
        @JvmStatic
        fun CategoryScreen(
            modifier: Modifier,
            navController: NavController,
            categoryName: String,
            categoryId: String,
            model: LiveCameraViewModel?
        ) {
            val liveCameraViewModel: LiveCameraViewModel = hiltViewModel()
            val context: Context = LocalContext.current
            // collectAsState recomposes this screen each time the view model's video state emits a
            // new value.
            val videosState = liveCameraViewModel.videos.collectAsState()
            // A Unit key makes the effect run once per entry into composition; a new categoryId on
            // recomposition does not restart the load.
            LaunchedEffect(Unit) { SubCategoryEffect(context, liveCameraViewModel, categoryId) }
            Column(
                modifier = modifier.fillMaxSize().background(Brush.linearGradient(listOf(PrimaryColor, SecondaryColor))),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The back button calls navigateUp, which returns to the previous destination on
                // the back stack.
                PlayerHeader(modifier = Modifier.padding(20.dp), title = categoryName, onBackClick = { navController.navigateUp() })
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                        .background(PanelBackground, RectangleShape)
                        .padding(10.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Null is loading; any other state emits nothing.
                    when (val value = videosState.value) {
                        is ErrorResult -> Text(
                            "Something went wrong", color = Color(0xFFFF3333), textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        is SuccessResult -> LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            content = VideoListContent(value as Result<List<VideoMetadata>, *>, navController, categoryId)
                        )
                        // The spinner is centered in the panel rather than placed at the
                        // top-center alignment the Box uses for its other content.
                        null -> CircularProgressIndicator(modifier = Modifier.size(90.dp).align(Alignment.Center))
                        else -> {}
                    }
                }
            }
        }

        /** The live map: the Mapbox map with the video markers, and the device's point when known. */
        @Composable
        @JvmStatic
        fun LiveMapView(
            modifier: Modifier?,
            mapStyle: String,
            mapVideos: List<*>,
            point: Point?,
            callbacks: (Any?) -> Unit
        ) {
            val context = LocalContext.current
            // The annotation manager starts as null and lives in remembered state, so it survives
            // recompositions and is shared by the factory and update lambdas.
            val mapViewState = remember { mutableStateOf<PointAnnotationManager?>(null) }
            // The factory is keyed on the style and the state holder; the holder is the same
            // remembered instance each time, so only a new style rebuilds the factory.
            val factory = remember(mapStyle, mapViewState) { CreateAnnotationMap(mapStyle, mapViewState) }
            // AndroidView runs the update lambda after composition and again on each
            // recomposition, so markers are replotted with the current videos, point and
            // callbacks.
            AndroidView(
                factory = factory,
                modifier = (modifier ?: Modifier).fillMaxSize(),
                update = PlotMarkersOnMap(mapStyle, mapVideos, mapViewState, point, context, callbacks)
            )
        }
    }
}
