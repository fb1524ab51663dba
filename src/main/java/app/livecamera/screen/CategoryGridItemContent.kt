/*
 * Builds the grid cell for one index, drawing that category as a card whose click goes through
 * CategoryClickHandler.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import components.CategoryCard
import app.model.Category

/**
 * The index must lie within categories or the lookup throws.
 */
fun CategoryGridItemContent(
    categories: List<Category>,
    context: Context,
    navigator: NavController
): @Composable LazyGridItemScope.(Int) -> Unit = { index: Int ->

    CategoryCard(
        category = categories[index],
        onClick = CategoryClickHandler(
            context,
            navigator
        )
    )
}
