/*
 * Sets a Boolean Compose state to true; readers of that state recompose when the value changes.
 */
package app.livecamera.screen

import androidx.compose.runtime.MutableState

fun setTrue(state: MutableState<Boolean>) {
    state.value = true
}
