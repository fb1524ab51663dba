/*
 * Shows the splash layout with a looping Lottie animation at the bottom until showSplash becomes
 * true, then swaps the animation for a start button. Two view-model flows drive that flag. A
 * GoSplash splash state sets it at once, and a GoHome navigation value sets it after 2 seconds
 * when its isShowSplash is true. Pressing the button starts setAdsViewed through the view model
 * and navigates home, popping the splash route.
 */
package app.livecamera.screen

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.livecamera.components.StartButton
import app.livecamera.state.SplashNavigation
import app.livecamera.ui.theme.SplashBackgroundColor
import app.livecamera.ui.theme.SplashTitleColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.livecamera.R
import com.example.livecamera.presentation.view_models.SplashScreenViewModel
import kotlinx.coroutines.delay

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun SplashScreen(
    modifier: Modifier,
    navController: NavController,
    model: SplashScreenViewModel?
){
    // This only ever goes from false to true here; once set, the start button stays for the life
    // of this composition.
    var showSplash by remember { mutableStateOf(false) }
    var showAd by remember { mutableStateOf(false) }
    // The model parameter is not used; this screen always takes its own view model from
    // hiltViewModel().
    val viewModel: SplashScreenViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // value emitted in the background is seen as the latest value on return.
    val splashState = viewModel.splashState.collectAsStateWithLifecycle()
    val adState = viewModel.navigation.collectAsStateWithLifecycle()

    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_anim))

    // Keyed on the state value, so the block reruns each time a different value arrives; an equal
    // value does not restart it.
    LaunchedEffect(splashState.value) {
        splashState.value.ifIs(type(SplashNavigation.GoHome::class)){

        }.ifIs(type(SplashNavigation.GoSplash::class)){
            showSplash = true
        }
    }

    // Because the key is the flow value, a new value cancels a running block. A change during the
    // 2-second delay therefore stops that run from setting showSplash.
    LaunchedEffect(adState.value) {
        adState.value
            .ifIs(type(SplashNavigation.ShowAd::class)){
                showAd = true
            }.ifIs(type(SplashNavigation.GoHome::class)){
                when(it.isShowSplash){
                    true->{
                        showAd = false
                        // The button is held back 2000 ms after GoHome arrives, and the Lottie
                        // animation keeps playing meanwhile.
                        delay(2000)
                        showSplash = true
                    }
                    false->{
                        showAd = false
                    }
                }
            }
    }

    // With enabled = false this handler intercepts nothing, so system back is handled as usual.
    BackHandler(false) {}

    Box(modifier.fillMaxSize().background(SplashBackgroundColor)) {
        Image(painter = painterResource(R.drawable.splash_background), "Background Image", Modifier.fillMaxSize())

        // Uses 15dp horizontal and 25dp vertical padding. The two weighted spacers split the
        // leftover height equally, which centres the illustration between the text and the bottom.
        Column(Modifier.fillMaxWidth().padding(15.dp, 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.splash_1), Modifier.fillMaxWidth(), color = SplashTitleColor,
                textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 26.sp
            )
            )

            Text(stringResource(R.string.splash_2), Modifier.fillMaxWidth(), color = Color(0xFF5B5B5B),
                textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 16.sp
            )
            )

            Spacer(Modifier.weight(1f))
            // adding image in our composable.
            Image(painter = painterResource(R.drawable.start_background), "Splash Illustration")
            Spacer(Modifier.weight(1f))
        }

        if (showSplash) {
            StartButton(
                Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(10.dp, 20.dp),
                stringResource(R.string.start),
                onClick = {
                    viewModel.launch {
                        viewModel.setAdsViewed()
                    }
                    navController.navigate(LiveCamera.Constant.NAVIGATE_TO_HOME) {
                        // Removes the route named by NAVIGATE_TO_POP_SPLASH_HOME and everything
                        // above it, so back from home does not return here.
                        popUpTo(LiveCamera.Constant.NAVIGATE_TO_POP_SPLASH_HOME) { inclusive = true }
                    }
                }
            )
          }

        else{
            // The 60dp box with 10dp/20dp padding leaves a 40 by 20 dp drawing area, aligned to
            // the bottom centre. composition.value is null until the raw resource loads.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.size(60.dp).padding(10.dp, 20.dp).align(Alignment.BottomCenter),
                iterations = LottieConstants.IterateForever,
            )
        }
    }

}
