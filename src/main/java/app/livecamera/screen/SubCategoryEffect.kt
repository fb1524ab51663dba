/*
 * Runs when the subcategory screen is entered: it logs the screen name, then asks the view model
 * to load the videos for the given category.
 */
package app.livecamera.screen

import app.livecamera.tracking.ScreenTracker.logScreen
import android.content.Context
import com.example.livecamera.presentation.view_models.LiveCameraViewModel

// Subcategory Screen

suspend fun SubCategoryEffect(
    context: Context,
    viewModel: LiveCameraViewModel,
    category: String
) {

    logScreen(
        context,
        "LIVE_CAMERA_SUB_CATEGORY_SCREEN"
    )

    viewModel.loadCategoryVideos(
        category
    )
}
