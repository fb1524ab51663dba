package app.livecamera.screen

import app.model.DialogData
import android.content.Context
import androidx.compose.runtime.MutableState
import app.mapview.StringResource
import com.example.livecamera.R
import result.DialogType

/**
 * @param context Condensed dependency for retrieving string resources of the application
 * @param state Condensed dependency to set the content and attributes of the user interface view
 * that represents a dialog.
 * @param visibleState Condensed dependency to set the state to visible.
 * @param mode 0 for the privacy policy dialog, 1 for the rate dialog, anything else for the exit dialog.
 */
class DialogConfigSetter(
    val context: Context,
    val state : MutableState<DialogData?>,
    val visibleState : MutableState<Boolean>,
    val mode: Int
) : () -> Unit {

    /**
     * Any mode other than 0 or 1, including negative values, falls through to the exit dialog.
     */
    override fun invoke() {
        val config = when (mode) {
            // Privacy policy and exit both use the later string as the negative button; rate uses
            // maybe later.
            0 -> DialogData(
                title = StringResource(R.string.privacy_policy)
                    .resolve(context),
                detail = StringResource(R.string.privacy_policy_message)
                    .resolve(context),
                icon = R.drawable.ic_privacy_policy_dialog,
                positiveText = StringResource(R.string.privacy_policy_action)
                    .resolve(context),
                negativeText = StringResource(R.string.later)
                    .resolve(context),
                dialogType = DialogType.PRIVACY_POLICY
            )
            1 -> DialogData(
                title = StringResource(R.string.rate_us_title)
                    .resolve(context),
                detail = StringResource(R.string.rate_us_message)
                    .resolve(context),
                icon = R.drawable.ic_rate_us_dialog,
                positiveText = StringResource(R.string.rate_us_action)
                    .resolve(context),
                negativeText = StringResource(R.string.maybe_later)
                    .resolve(context),
                dialogType = DialogType.RATE_US
            )
            else -> DialogData(
                title = StringResource(R.string.exit_app)
                    .resolve(context),
                detail = StringResource(R.string.exit_app_message)
                    .resolve(context),
                icon = R.drawable.ic_outline_exit_to_app_24,
                positiveText = StringResource(R.string.exit)
                    .resolve(context),
                negativeText = StringResource(R.string.later)
                    .resolve(context),
                dialogType = DialogType.EXIT_APP
            )
        }
        // The config is set before visibility, so anything reacting to visibility already sees the
        // new content.
        state.value = config
        visibleState.value = true
    }

}
