/*
 * Full-screen player activity that shows VideoPlayerContent for the "videoId" passed in its
 * intent. It builds its component manager lazily and shares a CreationExtrasHolder through an
 * activity-scoped ViewModel. onCreate must set the window flags, then call setupActivity, which
 * runs the framework's onCreate and fills the holder, before setting the content. onDestroy clears
 * the holder afterwards.
 */
package com.example.livecamera.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import app.components.ComponentProvider
import app.controller.CreationExtrasHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.managers.ActivityComponentManager
import app.managers.ActivityViewModel
import app.managers.SavedStateFactory
import app.player.PlayerContextListener
import app.player.VideoPlayerContent

class LandscapePlayerScreen : ComponentActivity(), ComponentProvider {
    /**
     * Volatile, so a manager published inside the lock is seen by threads that read it without
     * taking the lock.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    var injected = false

    var extrasHolder: CreationExtrasHolder? = null

    init {
        // The listener is registered at construction time, so it runs as soon as a context is
        // attached, before onCreate.
        addOnContextAvailableListener(PlayerContextListener(this, 0))
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: the first check avoids the lock once the manager exists, and the
        // second stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun setupActivity(savedInstanceState: Bundle?) {
        // This calls ComponentActivity.onCreate directly, skipping this class's override, so there
        // is no recursion.
        super.onCreate(savedInstanceState)
        val app = application
        // The holder is only set up when the application provides a component, so otherwise
        // extrasHolder stays null.
        if (app is ComponentProvider) {
            val owner = getComponentManager().owner as ActivityComponentManager
            val context = owner.activity as ComponentActivity
            val parentOwner = owner.owner
            val factory = SavedStateFactory(0, parentOwner as ComponentActivity)
            // The ViewModel outlives configuration changes, so a recreated activity gets the same
            // holder and keeps the extras set on the first creation.
            val holder = ViewModelProvider(context, factory).get(ActivityViewModel::class)
            extrasHolder = holder.extrasHolder

            // State is filled only while null, so a value the holder already holds is kept.
            if (extrasHolder!!.extras == null) {
                extrasHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersive and full-screen flags are applied before the content is set, so the first
        // frame is drawn without system bars.
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setupActivity(savedInstanceState)
        enableEdgeToEdge()

        // The value is null when the intent has no such extra, and it is passed on unchanged.
        val link = intent.getStringExtra("videoId")

        setContent {
            VideoPlayerContent(this, link)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the holder no longer holds this activity's creation
        // extras.
        extrasHolder?.extras = null
    }
}
