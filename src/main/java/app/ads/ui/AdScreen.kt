/*
 * Interstitial gate screen: it shows a loading pill on a white background until a two-second timer
 * flips isShowing, which hides the pill and relaunches the effect that runs
 * InterstitialShowCoroutine. A second effect runs InterstitialResultCollector for each new
 * interstitial ad state from the Hilt view model. navigateByDestination turns a destination string
 * into a typed route, and navigateTo pops the interstitial entry as it navigates. The view model
 * and isShowing are the state the effects share.
 */
package app.ads.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.livecamera.R
import com.example.livecamera.presentation.util.ads_util.InterstitialShowViewModel
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.adstate.shouldDontReloadAds
import app.navigation.AppLanguageScreen as LanguageRoute
import app.navigation.FamousPlacesScreen as FamousPlacesRoute
import app.navigation.HomeScreen as HomeRoute
import app.navigation.InterstitialScreen
import app.navigation.LiveCameraScreen as LiveCameraRoute
import app.navigation.LiveMapViewsScreen as LiveMapViewsRoute
import app.navigation.LiveSpaceStationScreen as LiveSpaceStationRoute
import app.navigation.MyLocationScreen as MyLocationRoute
import app.navigation.SevenWondersScreen as SevenWondersRoute
import kotlinx.coroutines.delay
import app.theme.appFontFamily

@Composable
fun AdScreen(
    screenDestinations: String,
    navController: NavController,
    model: InterstitialShowViewModel?
) {
    // Obtained through Hilt; both effects and the collected ad state read from this instance.
    val modelInterstitial: InterstitialShowViewModel = hiltViewModel()
    val interstitialAdState = modelInterstitial.interstitialAd.collectAsState()

    // Remembered across recompositions; false shows the loading pill, while true hides it and
    // relaunches the effect keyed on it.
    val isShowing = remember {
        mutableStateOf(false)

    }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_3))

    // The safe cast yields null when the context is not an Activity, and that null is passed on
    // unchanged.
    val activity = LocalContext.current as? Activity

    // Posting to the main looper makes the state write happen on the UI thread two seconds after
    // this line runs.
    Handler(Looper.getMainLooper()).postDelayed({ isShowing.value = true }, 2000)

    // Launched with false on first composition, then cancelled and relaunched when isShowing turns
    // true, so InterstitialShowCoroutine runs once for each value of the flag.
    LaunchedEffect(isShowing.value) {
        InterstitialShowCoroutine(activity, isShowing, modelInterstitial)(this)
    }

    LaunchedEffect(Unit) {
        delay(2000)
    }

    // Each new ad state value cancels the previous run and starts InterstitialResultCollector with
    // the destination string and nav controller.
    LaunchedEffect(interstitialAdState.value) {
        InterstitialResultCollector(modelInterstitial, screenDestinations, navController, interstitialAdState)(this)
    }

    // Registered with enabled set to false, so it does not consume back presses.
    BackHandler(false) {}

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        contentAlignment =
            Alignment.Center
    ) {

        // Once the timer fires, the pill is removed and only the white background remains.
        if (!isShowing.value) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(50))
                    .background(Color(0xFF3A3A3A), RectangleShape)
                    .padding(horizontal = 45.dp, vertical = 10.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The composition is null until the raw resource loads, so the animation area
                    // stays empty until then.
                    LottieAnimation(
                        modifier = Modifier.size(100.dp), composition = composition,
                        isPlaying = true,
                        iterations = Int.MAX_VALUE, // Loops indefinitely
                    )
                    Text(
                        text = stringResource(
                            R.string.app_name
                        ),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Normal,
                            fontFamily = appFontFamily
                        )
                    )
                }
            }

        }
    }
}

/**
 * Clears shouldDontReloadAds first, even for unknown destinations, then maps the string to a
 * route; for example "SEVEN_WONDERS" resolves to SevenWondersRoute, and any unlisted string
 * returns without navigating.
 */
fun navigateByDestination(model: InterstitialShowViewModel, screenDestinations: String, navController: NavController) {
    shouldDontReloadAds = false

    // HOME_SCREEN depends on the IS_LANG_DONE preference, which defaults to false, so while it is
    // unset the user goes to the language route instead of home.
    val navigationDestination: Any = when (screenDestinations) {
        "HOME_SCREEN" -> if (model.sharedPrefsRepository.preferences.getBoolean("IS_LANG_DONE", false)) HomeRoute else LanguageRoute
        "LIVE_CAMERA" -> LiveCameraRoute
        "SEVEN_WONDERS" -> SevenWondersRoute
        "LIVE_MAP_VIEWS" -> LiveMapViewsRoute
        "LIVE_SPACE_STATION" -> LiveSpaceStationRoute
        "MY_LOCATION" -> MyLocationRoute
        "FAMOUS_PLACES" -> FamousPlacesRoute
        else -> return // Do nothing for unknown cases
    }

    navigateTo(navController, navigationDestination, screenDestinations)
}

/**
 * Pops the interstitial screen, removing that entry too, before showing the destination, so that
 * back from there does not return to it.
 */
fun navigateTo(navController: NavController, destination: Any, screenName: String) {
    navController.navigate(destination) {
        popUpTo<InterstitialScreen>(PopUpToInclusiveBlock)
    }
}
