package app.managers

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.components.ComponentProvider
import app.di.ViewModelComponent
import app.di.ViewModelFactoryHolder
import app.di.ViewModelModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Makes an activity's component. The activity's manager has the activity-retained manager as its owner; that one
 * has the activity itself, which keeps the retained component in its view-model store across configuration changes.
 */
class ActivityComponentManager(val activity: Activity, retained: Boolean = false) : GeneratedComponentManager<Any> {
    /**
     * A manager that is not retained builds a retained one for the same activity. That one's owner
     * is the activity itself, so the chain stops at two.
     */
    val owner: Any = if (retained) activity else ActivityComponentManager(activity, true)
    private var component: Any? = null

    /**
     * The component is made only once. The second null check under the lock keeps two threads from
     * each making one.
     */
    override fun generatedComponent(): Any = component ?: synchronized(this) {
        component ?: createComponent().also { component = it }
    }

    private fun createComponent(): Any {
        if (owner === activity) {
            // ViewModelProvider hands back the existing ActivityViewModel after a configuration
            // change, so its component survives the change.
            return ViewModelProvider(activity as ComponentActivity, SavedStateFactory(0, activity))
                .get(ActivityViewModel::class.java).component
        }
        // The application must implement ComponentProvider, or this cast fails.
        val app = (activity.application as ComponentProvider).generatedComponent() as ViewModelModule
        return ViewModelFactoryHolder(app, (owner as ActivityComponentManager).generatedComponent() as ViewModelComponent)
    }
}
