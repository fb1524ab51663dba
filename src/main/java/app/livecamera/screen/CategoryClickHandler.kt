package app.livecamera.screen

import app.livecamera.tracking.ScreenTracker.logScreen
import android.content.Context
import androidx.navigation.NavController
import app.navigation.LiveCameraSubcategoryScreen
import app.model.Category

/**
 * Returns a click callback that logs the category id before navigating. The id goes to the
 * next screen as its string form.
 */
fun CategoryClickHandler(
    context: Context,
    navigator: NavController
): (Category) -> Unit = { category: Category ->

    logScreen(context, category.categoryId.name)

    navigator.navigate(
        LiveCameraSubcategoryScreen(
            category.name,
            category.categoryId.toString()
        )
    )
}
