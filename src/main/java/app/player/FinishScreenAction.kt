/*
 * No-argument callback that finishes the given landscape player screen when invoked.
 */
package app.player

import com.example.livecamera.presentation.LandscapePlayerScreen

internal class FinishScreenAction(
    private val screen: LandscapePlayerScreen,
) : () -> Unit {
    override fun invoke() {
        screen.finish()
    }
}
