/*
 * Callback that writes a Boolean fixed at construction into a shared Compose state.
 */
package app.player

import androidx.compose.runtime.MutableState

internal class ControlStateAction(
    private val state: MutableState<Boolean>,
    private val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
