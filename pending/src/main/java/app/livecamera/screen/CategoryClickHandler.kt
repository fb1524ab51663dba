package app.livecamera.screen

import analytics.logEvent
import android.content.Context
import androidx.navigation.NavController
import app.navigation.LiveCameraSubcategoryScreen
import model.Category

/**
 * Returns a click callback that logs the category type before navigating. The type goes to the
 * next screen as its string form.
 */
fun CategoryClickHandler(
    context: Context,
    navigator: NavController
): (Category) -> Unit = { category: Category ->

    logEvent(context, category.type.name)

    navigator.navigate(
        LiveCameraSubcategoryScreen(
            category.title,
            category.type.toString()
        )
    )
}
