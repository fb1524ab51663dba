/*
 * Wraps a PageScreens.PageContent call as a composable object carrying its kind, index and click
 * callback.
 */
package app.livecamera.screen

import androidx.compose.runtime.Composable
import app.livecamera.pages.PageScreens

internal class ScreenContentLambda(
    private val kind: Int,
    private val index: Int,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() = PageScreens.PageContent(kind, index, onClick)
}
