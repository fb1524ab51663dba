package app.mapview

import android.content.Context

/** StringResource — resolves a string resource id, optionally with formatting args. */
class StringResource(
    val resId: Int,
    vararg val formatArgs: Any?
) {
    /**
     * With no args this still calls the formatting overload, so a literal '%' in the resource may
     * need escaping.
     */
    fun resolve(context: Context): String = context.getString(resId, *formatArgs)
}
