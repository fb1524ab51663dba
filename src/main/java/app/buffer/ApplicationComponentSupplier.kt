/*
 * Supplies the application's component as a ViewModelModule wrapping an ApplicationContextModule
 * for this application.
 */
package app.buffer

import android.app.Application
import app.di.ViewModelModule
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Builds the application's component for its component manager.
 */
class ApplicationComponentSupplier(private val application: Application) : ComponentSupplier {
    /**
     * Each call builds new module instances; nothing is cached here.
     */
    override fun get(): Any = ViewModelModule(ApplicationContextModule(application))
}
