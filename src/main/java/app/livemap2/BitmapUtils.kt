/*
 * Renders the live map screen and a clickable address row in Compose. LiveMapScreen takes its view
 * model from Hilt, starts a location fetch and a video fetch once, and turns location errors into
 * a GPS, permission or network dialog whose buttons call back into the view model. Once videos
 * arrive it loads one marker image per video and passes each result to the view model, which
 * publishes the markers shown on the map. The map is centred on the first location received, and
 * overlay buttons switch the map style and ask the view model to locate. AddressRow shows an
 * address's first line and reports clicks.
 */
package app.livemap2

import com.example.livecamera.R
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.app.AppFlags
import app.theme.appFontFamily
import app.livecamera.ui2.ComposeHelpers
import app.model.DialogData
import app.model.MapVideo
import app.player.MapStyleToggleAction
import com.example.livecamera.presentation.view_models.LiveMapScreenViewModel
import com.mapbox.geojson.Point
import components.PlayerHeader
import components.BannerAd
import images.MarkerImages
import java.util.Locale
import result.DialogType
import result.ErrorResult
import result.LoadingState
import result.LocationErrorCode
import result.SuccessResult
import support.SupportFunctions
import theme.PanelBackground
import theme.PrimaryColor
import theme.SecondaryColor

/**
 * The app's members of the merged helper object (the rest waits in pending/): the live map screen and the address
 * row of my location.
 */
object BitmapUtils {
    @Composable
    fun LiveMapScreen(
        modifier: Modifier,
        navController: NavController,
        model: LiveMapScreenViewModel?
    ) {
        // The view model always comes from hiltViewModel, scoped to the current navigation entry;
        // the model parameter is not read.
        val viewModel: LiveMapScreenViewModel = hiltViewModel()
        val context = LocalContext.current
        val searchQuery = remember { mutableStateOf("") }
        val currentLocation = remember { mutableStateOf<Location?>(null) }
        val location = viewModel.location.collectAsState()
        Geocoder(context, Locale.getDefault())
        val place = viewModel.places.collectAsState()
        // Initial map style; MapStyleToggleAction swaps this state when the style button is
        // clicked.
        val mapStyle = remember { mutableStateOf("mapbox://styles/mapbox/standard") }
        remember { FocusRequester() }
        LocalFocusManager.current
        val placeList = remember { mutableStateOf<List<Address>>(emptyList()) }
        remember { mutableStateOf(false) }
        // Keyed on Unit, so the location fetch runs once when the screen enters composition and
        // not on recompositions.
        LaunchedEffect(Unit) { viewModel.fetchLocation(context) }
        // These three launchers have empty result callbacks; they are handed to onDialogConfirmed,
        // which decides which one to launch for the confirmed dialog type.
        val locationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
        val networkLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        val showDialog = remember { mutableStateOf(false) }
        val dialogState = remember { mutableStateOf<DialogData?>(null) }

        when (val result = location.value) {
            is ErrorResult -> {
                // The error is expected to be a LocationErrorCode; any other type makes this cast
                // throw ClassCastException.
                val error = (location.value as ErrorResult).error as LocationErrorCode
                // Ordinal 0 asks to enable GPS, 1 asks for location permission, and 2 asks to
                // enable the network; any other ordinal leaves the dialog state as it was.
                when (error.ordinal) {
                    0 -> {
                        dialogState.value = DialogData(
                            context.getString(R.string.enable_gps_title),
                            context.getString(R.string.enable_gps_detail),
                            R.drawable.ic_enable_gps,
                            context.getString(R.string.enable_gps_action),
                            context.getString(R.string.dialog_cancel),
                            DialogType.ENABLE_GPS
                        )
                        setBooleanState(showDialog, true)
                    }
                    1 -> {
                        // The permission dialog has an empty detail line, unlike the other two.
                        dialogState.value = DialogData(
                            context.getString(R.string.location_permission_title),
                            "",
                            R.drawable.ic_location_permission,
                            context.getString(R.string.location_permission_action),
                            context.getString(R.string.dialog_cancel),
                            DialogType.LOCATION_PERMISSION
                        )
                        setBooleanState(showDialog, true)
                    }
                    2 -> {
                        dialogState.value = DialogData(
                            context.getString(R.string.no_network_title),
                            context.getString(R.string.no_network_detail),
                            R.drawable.ic_no_network,
                            context.getString(R.string.no_network_action),
                            context.getString(R.string.dialog_cancel),
                            DialogType.ENABLE_NETWORK
                        )
                        setBooleanState(showDialog, true)
                    }
                }
            }
            is SuccessResult -> {
                // Only the first successful location is kept; later results are ignored while
                // currentLocation is set, so the map centre stays where it was first placed.
                if (currentLocation.value == null) {
                    Log.d("LiveMapViewsScreen", "LiveMapViewsScreen: " + result.data)
                    currentLocation.value = result.data as Location
                }
            }
            is LoadingState -> {}
        }

        if (showDialog.value) {
            // Safe to unwrap only because showDialog is set true in the same branches that fill
            // dialogState.
            val dialogData = dialogState.value!!
            SupportFunctions.LocationDialog(
                null,
                dialogData,
                { type: DialogType ->
                    setBooleanState(showDialog, false)
                    viewModel.onDialogConfirmed(type, locationLauncher, permissionLauncher, networkLauncher)
                },
                {
                    // On dismiss the view model is told first, then the dialog is hidden.
                    viewModel.onDialogDismissed()
                    setBooleanState(showDialog, false)
                }
            )
        }

        val places = place.value
        // A null places value leaves the previous list in placeList unchanged.
        if (places != null) {
            placeList.value = places
        }
        // Keyed on a constant, so the video fetch also runs only once per entry into composition.
        LaunchedEffect(true) { viewModel.fetchVideos() }
        val videos = viewModel.videos.collectAsStateWithLifecycle()
        val markerBitmap = remember { mutableStateOf<Any?>(null) }
        val markers = viewModel.markers.collectAsStateWithLifecycle()
        val selectedVideo = remember { mutableStateOf<MapVideo?>(null) }
        val markersProcessed = remember { mutableStateOf(false) }

        Column(
            modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(PrimaryColor, SecondaryColor)))
        ) {
            PlayerHeader(
                Modifier.padding(20.dp),
                stringResource(R.string.live_map_title),
                { navController.popBackStack() }
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                    .background(PanelBackground, RectangleShape)
                    .navigationBarsPadding()
            ) {
                // Runs only while videos exist and no marker has been added yet; the first video
                // becomes the selected one and is passed with every marker.
                if (videos.value.isNotEmpty() && !markersProcessed.value) {
                    Log.d("LiveMapViewsScreen", "LiveMapViewsScreen: processing")
                    selectedVideo.value = videos.value.first()
                    for (video in videos.value) {
                        // Each loader is a composable; its callback stores the bitmap, adds that
                        // video's marker, and sets markersProcessed, which removes this block on
                        // the next recomposition.
                        MarkerImages.MarkerImageLoader(video.videoMetadata.thumbnailUrl, video.videoMetadata.title, { bitmap ->
                            markerBitmap.value = bitmap
                            viewModel.addVideoMarker(video, bitmap, selectedVideo.value)
                            markersProcessed.value = true
                        })
                    }
                }
                Log.d("LiveMapViewsScreen", "LiveMapViewsScreen: " + markers.value)
                val point = if (currentLocation.value == null) {
                    null
                } else {
                    // Mapbox points take longitude first, then latitude; the point stays null
                    // until a location arrives.
                    Point.fromLngLat(currentLocation.value!!.longitude, currentLocation.value!!.latitude)
                }
                // The map receives the current style, the marker list and the centre point; a
                // marker tap is handed to the view model together with the NavController so it can
                // navigate.
                ComposeHelpers.LiveMapView(
                    null,
                    mapStyle.value,
                    markers.value,
                    point,
                    { marker -> viewModel.openMarker(marker, navController) }
                )
                Column(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 10.dp)
                ) {
                    Image(
                        painterResource(R.drawable.ic_map_style),
                        null,
                        Modifier.clickable(onClick = MapStyleToggleAction(mapStyle))
                    )
                    Spacer(Modifier.height(10.dp))
                    Image(
                        painterResource(R.drawable.ic_locate_me),
                        null,
                        Modifier.clickable {
                            // Passes the stored location, which may still be null, along with the
                            // search text.
                            viewModel.locate(context, currentLocation.value, searchQuery.value)
                        }
                    )
                }
            }
            // The banner appears only when ads are enabled and an ad unit id is configured.
            if (AppFlags.adsEnabled && AppFlags.bannerAdUnitId.length > 0) {
                BannerAd(null, AppFlags.bannerAdUnitId)
            }
        }
    }

    /**
     * Writes the given value straight into the state, triggering recomposition of any readers.
     */
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @Composable
    fun AddressRow(address: Address, onClick: (Address) -> Unit) {
        // The whole full-width column is the click target and reports the address it shows.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable { onClick(address) }
        ) {
            // Only the first address line is shown; any further lines of the Address are not
            // displayed.
            val addressLine = address.getAddressLine(0)
            Text(
                addressLine,
                style = TextStyle(
                    color = Color(0xFF565656),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = appFontFamily
                )
            )
            // A full-width 1 dp light-gray divider separates consecutive rows.
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, Color.LightGray)
        }
    }
}
