/*
 * Application that owns the app-wide generated component and sets up the shared services at
 * process start. onCreate resolves the component first, then initialises the context holder and
 * mobile ads. It then wires one AppOpenAdManager into both activity lifecycle callbacks and,
 * through an observer, the process lifecycle.
 */
package com.example.livecamera

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.ComponentLifecycleObserver
import app.buffer.ApplicationComponentSupplier
import app.components.ComponentProvider
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.ads.AppOpenAdManager
import app.util.AppContextHolder
import com.google.android.gms.ads.MobileAds

class LiveCameraApp : Application(), ComponentProvider {
    private val componentManager = ApplicationComponentManager(ApplicationComponentSupplier(this))
    private var initialized = false

    fun injectOnce() {
        // The flag makes later calls skip the component lookup. It is not synchronised, so it
        // relies on being called from the main thread.
        if (!initialized) {
            initialized = true
            // Only the type of the generated component is checked here
            componentManager.generatedComponent() as AppComponent
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The component is resolved before super.onCreate, so it exists before any other startup
        // work runs.
        injectOnce()
        super.onCreate()
        AppContextHolder.init(this)
        MobileAds.initialize(this)
        val tracker = AppOpenAdManager()
        val observer = ComponentLifecycleObserver(4, tracker)
        // The same tracker instance receives per-activity callbacks and, via the observer,
        // process-wide start and stop events.
        registerActivityLifecycleCallbacks(tracker)
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
