/*
 * Supplies the view model that holds the activity-retained component. ActivityComponentManager
 * hands this factory to a ViewModelProvider, which calls create only when the activity's store has
 * no such model yet.
 */
package app.managers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.components.ComponentProvider
import app.controller.CreationExtrasHolder
import app.di.ViewModelComponent
import app.di.ViewModelModule

/**
 * Makes the activity-retained view model from the application's component; kind 0 is the only kind.
 */
class SavedStateFactory(private val kind: Int, private val activity: ComponentActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The application's component must implement ViewModelModule, or this cast throws.
        val app = (activity.application as ComponentProvider).generatedComponent() as ViewModelModule
        // modelClass is ignored and an ActivityViewModel is always built, so the cast to T holds
        // only when callers ask for that class.
        return ActivityViewModel(ViewModelComponent(app), CreationExtrasHolder(extras)) as T
    }
}
