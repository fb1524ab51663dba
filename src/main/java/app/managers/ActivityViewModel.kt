package app.managers

import androidx.lifecycle.ViewModel
import app.controller.CreationExtrasHolder
import app.di.ViewModelComponent

/**
 * Keeps the activity-retained component and the holder of the activity's creation extras across configuration
 * changes.
 */
class ActivityViewModel(val component: ViewModelComponent, val extrasHolder: CreationExtrasHolder) : ViewModel() {
    /**
     * This runs only when the activity finishes for good, not on rotation. Dropping the extras
     * then lets them be released.
     */
    override fun onCleared() {
        extrasHolder.extras = null
    }
}
