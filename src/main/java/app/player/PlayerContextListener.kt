/*
 * Asks an activity for its generated component the first time its context is available. The
 * activity's injected flag stops a repeated callback from doing it again.
 */
package app.player

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.example.livecamera.presentation.LandscapePlayerScreen
import com.example.livecamera.presentation.MainActivity

/**
 * Injects the activity (kind 1: MainActivity, kind 0: LandscapePlayerScreen) once its context is available.
 */
class PlayerContextListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (kind == 1) {
            val main = activity as MainActivity
            // The flag is set before the component is fetched, so a second callback returns at
            // once.
            if (!main.injected) {
                main.injected = true
                main.generatedComponent() as ActivityInjector
            }
        } else {
            // Any kind other than 1 is treated as LandscapePlayerScreen. The cast throws for other
            // activities.
            val landscape = activity as LandscapePlayerScreen
            if (!landscape.injected) {
                landscape.injected = true
                landscape.generatedComponent() as ActivityInjector
            }
        }
    }
}
