package app.controller

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras of the activity that the retained component belongs to.
 */
class PlayerController(var state: CreationExtras? = null)
