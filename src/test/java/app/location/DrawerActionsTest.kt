/*
 * Builds a real ActionDispatcher on a Robolectric activity and opens each drawer dialog through
 * DialogConfigSetter. It then confirms the dialog by passing HomeUi.actionOf of its kind to
 * onResult. The checks read what confirming does: the privacy page opens in a viewer, the store
 * page for rating, and exit finishes the activity.
 */
package app.location

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.mutableStateOf
import app.home.HomeUi
import app.model.DialogData
import app.livecamera.screen.DialogConfigSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.DialogType

/** The drawer's dialogs (privacy policy, rate us, exit) and what confirming each does. */
@RunWith(RobolectricTestRunner::class)
class DrawerActionsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val registry = activity.activityResultRegistry
    /**
     * The three launchers get empty callbacks because the test reads only started intents and
     * finishing, never results. Dispatchers.Unconfined runs launched coroutines at once on the
     * calling thread. The BroadcastFrameClock gives the scope the frame clock that Compose
     * animations ask for. The context is a parameter so a second dispatcher can be built on the
     * application.
     */
    private fun dispatcher(context: Context) = ActionDispatcher(
        registry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) {},
        registry.register("location", ActivityResultContracts.StartActivityForResult()) {},
        registry.register("network", ActivityResultContracts.StartActivityForResult()) {},
        CoroutineScope(Dispatchers.Unconfined + BroadcastFrameClock()),
        context,
        mutableStateOf(true),
        DrawerState(DrawerValue.Open),
    )
    private val dispatcher = dispatcher(activity)

    /** Opens the drawer's dialog of that mode, checks its kind, and confirms it. */
    private fun confirm(mode: Int, kind: DialogType) {
        val dialog = mutableStateOf<DialogData?>(null)
        val visible = mutableStateOf(false)
        // Mode 0 opens the privacy policy, 1 rate us and 2 exit, as the test below checks.
        DialogConfigSetter(activity, dialog, visible, mode)()
        // Pairing the kind with visibility checks both in one assertion. A missing dialog fails it
        // with a null kind.
        assertEquals(kind to true, dialog.value?.dialogType to visible.value)
        dispatcher.onResult(HomeUi.actionOf(kind))
    }

    @Test
    fun eachDialogOpensItsPageOrLeaves() {
        confirm(0, DialogType.PRIVACY_POLICY)
        // nextStartedActivity takes the intent off the queue, so each check sees only the intent
        // of the step just before it.
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://studio.example/home", policy.action to policy.dataString)
        confirm(1, DialogType.RATE_US)
        // The store link ends in the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        confirm(2, DialogType.EXIT_APP)
        assertTrue(activity.isFinishing)
        // From a context that is no activity, the pages open too.
        dispatcher(activity.application).onResult(HomeUi.actionOf(DialogType.PRIVACY_POLICY))
        // Started from the application, the intent is read from the application's shadow.
        assertEquals("https://studio.example/home", shadowOf(activity.application).nextStartedActivity.dataString)
    }
}
