package dimensions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model.LiveButton
import app.navigation.InterstitialScreen

/** What a home button's click does once its checks pass. */
object HomeButtonActions {
    fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /** Goes to the button's screen through the interstitial screen; the button's direction is its destination key. */
    fun navigate(button: LiveButton, adShown: Boolean?, navController: NavController) {
        // The route holds only the enum name, for example InterstitialScreen("MY_LOCATION");
        // renaming an entry changes the key.
        navController.navigate(InterstitialScreen(button.direction.name))
    }
}
