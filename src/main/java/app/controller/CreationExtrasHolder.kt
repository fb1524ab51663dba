package app.controller

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras of the activity that the retained component belongs to.
 */
class CreationExtrasHolder(var extras: CreationExtras? = null)
