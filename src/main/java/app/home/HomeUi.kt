/*
 * Composes the home screen and wires its state. The loading, ad and dialog states are remembered
 * here and handed to the drawer, the content, the effects and the dialog loop, so each of them
 * sees the same state objects. The launchers for permissions, location settings and network
 * settings go into one ActionDispatcher, which a confirmed dialog calls through actionOf. Dialogs
 * are drawn after the drawer, each one only while it has data and its flag is set.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.callbacks.TaggedCallback
import app.livecamera.model.EntryItem
import app.livecamera.screen.AdLoadStateObserver
import app.livecamera.screen.ConsentCheckEffect
import app.livecamera.screen.HomeScreenContent
import app.livecamera.screen.HomeScreenEffect
import app.livecamera.screen.ScaffoldContent
import app.livecamera.screen.ScaffoldContentSource
import app.livecamera.screen.ScreenCallbacks
import app.livecamera.screen.runPollLoop
import app.location.ActionDispatcher
import app.model.DialogData
import app.model.LiveButton
import app.ui.DrawerHandle
import app.ui.PermissionResult
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.HomeScreenViewModel
import com.google.android.gms.ads.nativead.NativeAd
import result.DialogType
import support.SupportFunctions
import types.HomeDestination

/**
 * The home screen: the title bar and the grid of live buttons inside the navigation drawer, the effects that gather
 * consent and request the home ads, and the confirmation dialogs of the buttons' checks and of the drawer.
 */
object HomeUi {
    @Composable
    fun HomeContent(modifier: Modifier, navController: NavController, model: HomeScreenViewModel?) {
        // hiltViewModel scopes the view model to the current navigation back stack entry, so it
        // outlives recomposition and configuration changes.
        val viewModel: HomeScreenViewModel = hiltViewModel()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        // Keyed on drawerState, so a new DrawerHandle is made only when the drawer state object
        // itself changes.
        val drawer = remember(drawerState) { DrawerHandle(drawerState) }
        val loading = remember { mutableStateOf(false) }
        val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
        val adLoading = remember { mutableStateOf(false) }
        val adLoaded = remember { mutableStateOf(false) }
        AdLoadStateObserver(viewModel.interstitialAd, adLoaded)
        val titleScroll = rememberScrollState()
        // Keyed on the scroll state, the poll loop starts once, runs in the composition's
        // coroutine and is cancelled when HomeContent leaves the composition.
        LaunchedEffect(titleScroll) { titleScroll.runPollLoop() }
        // Each dialog keeps its data apart from its visibility; hiding clears only the flag, so
        // the last data stays until it is replaced.
        val buttonDialog = remember { mutableStateOf<DialogData?>(null) }
        val buttonDialogVisible = remember { mutableStateOf(false) }
        val drawerDialog = remember { mutableStateOf<DialogData?>(null) }
        val drawerDialogVisible = remember { mutableStateOf(false) }
        // Launchers have to be registered on every composition, so they sit above any branching;
        // the dispatcher gets all three of them.
        val permissionLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScreenCallbacks.homePermissionsHandler)
        val locationLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ScreenCallbacks.homeLocationLogger)
        val networkLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ScreenCallbacks.homeNetworkLogger)
        // Not remembered: a new dispatcher is built on every recomposition, over the same
        // remembered states and launchers.
        val dispatcher = ActionDispatcher(permissionLauncher, locationLauncher, networkLauncher, scope, context, loading, drawerState)
        // The isLTR values alternate between true and false, so the entries at positions 0, 2 and
        // 4 are isLeftColumn and the rest are not.
        val buttons = arrayListOf<EntryItem>(
            LiveButton(stringResource(R.string.live_camera), R.drawable.ic_live_camera, HomeDestination.LIVE_CAMERA, isLTR = true),
            LiveButton(stringResource(R.string.seven_wonders), R.drawable.ic_seven_wonders, HomeDestination.SEVEN_WONDERS, isLTR = false),
            LiveButton(stringResource(R.string.live_map), R.drawable.ic_live_map, HomeDestination.LIVE_MAP_VIEWS, isLTR = true),
            LiveButton(stringResource(R.string.space_station), R.drawable.ic_space_station, HomeDestination.LIVE_SPACE_STATION, isLTR = false),
            LiveButton(stringResource(R.string.my_location), R.drawable.ic_my_location, HomeDestination.MY_LOCATION, isLTR = true),
            LiveButton(stringResource(R.string.famous_places), R.drawable.ic_famous_places, HomeDestination.FAMOUS_PLACES, isLTR = false),
        )

        // Remembered so that the value the back callback holds survives recomposition; it starts
        // at 0.
        val lastBackPress = remember { mutableLongStateOf(0L) }
        BackHandler(onBack = TaggedCallback(21, context, lastBackPress)::invoke)
        HomeScreenEffect(context, viewModel, nativeAd, adLoading)
        ConsentCheckEffect(viewModel)

        // The drawer gets its own dialog pair and the content gets the button pair, so each can
        // raise a dialog without sharing state.
        ModalNavigationDrawer(
            drawerContent = {
                ScaffoldContent(scope, drawer, ScaffoldContentSource(scope, drawer), context, drawerDialog, drawerDialogVisible)
            },
            drawerState = drawerState,
        ) {
            HomeScreenContent(
                modifier, titleScroll, scope, drawerState, buttons, navController,
                loading, adLoading, adLoaded, context, buttonDialog, buttonDialogVisible,
            )
        }
        // Handles the button dialog first, then the drawer dialog; a pair is skipped when its data
        // is null or its flag is false.
        for ((data, visible) in listOf(buttonDialog to buttonDialogVisible, drawerDialog to drawerDialogVisible)) {
            val shown = data.value ?: continue
            if (!visible.value) continue
            // Confirming hides the dialog and then dispatches the mapped action, for example
            // ENABLE_GPS becomes LOCATION_SETTINGS; dismissing only hides it.
            SupportFunctions.LocationDialog(null, shown, { type ->
                visible.value = false
                dispatcher.onResult(actionOf(type))
            }, { visible.value = false })
        }
    }

    /** What confirming a dialog asks for. */
    fun actionOf(type: DialogType): PermissionResult = when (type) {
        // Because this when is an expression with no else, the compiler requires these six cases
        // to cover every DialogType.
        DialogType.LOCATION_PERMISSION -> PermissionResult.FINE
        DialogType.ENABLE_GPS -> PermissionResult.LOCATION_SETTINGS
        DialogType.ENABLE_NETWORK -> PermissionResult.WIRELESS_SETTINGS
        DialogType.PRIVACY_POLICY -> PermissionResult.WEBSITE
        DialogType.RATE_US -> PermissionResult.PLAY_STORE
        DialogType.EXIT_APP -> PermissionResult.EXIT
    }
}
