package app.managers

import androidx.lifecycle.ViewModel
import app.controller.PlayerController
import app.di.ViewModelComponent

/**
 * Keeps the activity-retained component and the holder of the activity's creation extras across configuration
 * changes.
 */
class ActivityViewModel(val component: ViewModelComponent, val controller: PlayerController) : ViewModel() {
    override fun onCleared() {
        controller.state = null
    }
}
