/*
 * Maps a permission result to an action. It can request location permissions, open the location or
 * wireless settings screens through their launchers, or close the drawer before opening the store
 * page or a website or finishing the activities. Every result first clears the loading flag, and
 * unlisted results do nothing more.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import app.permission.PermissionRequest
import app.ui.PermissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.app.Activity

class ActionDispatcher(
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val locationSettingsLauncher: ActivityResultLauncher<Intent>,
    private val wirelessSettingsLauncher: ActivityResultLauncher<Intent>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val drawerState: DrawerState
) {
    fun onResult(result: PermissionResult) {
        isLoading.value = false
        when (result) {
            PermissionResult.FINE -> {
                // The shared handled flag is reset before the fine and coarse location request is
                // launched.
                PermissionRequest.handled = false
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

            PermissionResult.LOCATION_SETTINGS -> {
                // Results from the settings screens arrive through the launchers' own callbacks,
                // not through this method.
                locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            PermissionResult.WIRELESS_SETTINGS -> {
                wirelessSettingsLauncher.launch(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }

            PermissionResult.PLAY_STORE -> {
                // Closing the drawer runs in a coroutine and does not hold back starting the
                // activity below.
                scope.launch { drawerState.close() }
                val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
                // The new-task flag lets the intent start from a context that may not be an
                // activity; the store link is built from this app's package name.
                val i = Intent(Intent.ACTION_VIEW, url.toUri()).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context.startActivity(i)
            }

            PermissionResult.WEBSITE -> {
                scope.launch { drawerState.close() }
                context.startActivity(Intent(Intent.ACTION_VIEW, "https://studio.example/home".toUri()).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            }

            PermissionResult.EXIT -> {
                scope.launch { drawerState.close() }
                // The app's activities finish right away, so the drawer close launched above may
                // never finish.
                (context as? Activity)?.finishAffinity()
            }

            else -> {}
        }
    }
}
