package app.ads2

import android.view.View
import androidx.savedstate.R
import kotlin.jvm.internal.Lambda

// Kind 0 returns the view's parent view, otherwise the saved state owner stored in the view's tag.
class ViewTreeOwnerFinder(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<View, Any?> {
    companion object {
        /**
         * Kind 0 walks up to the parent; a parent that is not a View gives null.
         */
        val parentViewFinder = ViewTreeOwnerFinder(1, 0)
        val viewTreeOwnerFinder = ViewTreeOwnerFinder(1, 1)
    }

    override fun invoke(view: View): Any? {
        return when (kind) {
            // A parent that is not a View, such as the view root, ends the walk with null.
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
        }
    }
}
