/*
 * Fills a lazy grid in a fixed order: all category cells, then one full-width native ad slot, then
 * all subcategory cells, each built the same way.
 */
package app.livecamera.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.android.gms.ads.nativead.NativeAd
import app.model.Category

/**
 * With 4 categories and 6 subcategories, the ad row is item 4 and the subcategories are items 5 to
 * 10.
 */
fun GridLayoutContent(
    categories: List<Category>,
    subcategories: List<Category>,
    context: Context,
    navigator: NavController,
    isLoading: MutableState<Boolean>,
    nativeAd: MutableState<NativeAd?>
): LazyGridScope.() -> Unit = {

    items(
        count = categories.size,
        itemContent = CategoryGridItemContent(
            categories,
            context,
            navigator
        )
    )

    // Full-width row between the two category lists
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = { NativeAdSlot(isLoading, nativeAd) }
    )

    items(
        count = subcategories.size,
        itemContent = CategoryGridItemContent(
            subcategories,
            context,
            navigator
        )
    )
}
