/*
 * Main entry activity that shows MainContent in the language saved in shared preferences.
 * attachBaseContext swaps in a context set to that locale. The component manager, ViewModel-backed
 * extras holder and onDestroy cleanup work the same way as in the landscape player.
 */
package com.example.livecamera.presentation

import android.content.Context
import android.os.Bundle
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
import app.player.MainContent
import app.player.PlayerContextListener
import java.util.Locale

class MainActivity : ComponentActivity(), ComponentProvider {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    var injected = false

    var extrasHolder: CreationExtrasHolder? = null

    init {
        addOnContextAvailableListener(PlayerContextListener(this, 1))
    }

    override fun attachBaseContext(newBase: Context?) {
        val context = if (newBase != null) {
            val prefs = newBase.getSharedPreferences("live_camera_prefs", Context.MODE_PRIVATE)
            // If nothing is saved, "en" is used.
            val savedLanguage = prefs.getString("LANGUAGE_CODE", null) ?: "en"
            val locale = Locale(savedLanguage)
            // This changes the default locale for the whole process, not only for this activity.
            Locale.setDefault(locale)
            val config = newBase.resources.configuration
            config.setLocale(locale)
            // The returned context carries the new locale, and its resources resolve strings for
            // that language.
            newBase.createConfigurationContext(config)
        } else {
            // A null base is passed through unchanged to the framework.
            null
        }
        super.attachBaseContext(context)
    }

    fun getComponentManager(): ActivityComponentManager {
        // Same double-checked locking as in the player activity, guarded by this instance's own
        // lock.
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
        // This calls ComponentActivity.onCreate directly rather than this class's override, so
        // onCreate can call setupActivity without looping.
        super.onCreate(savedInstanceState)
        val app = application
        if (app is ComponentProvider) {
            val owner = getComponentManager().owner as ActivityComponentManager
            val context = owner.activity as ComponentActivity
            val parentOwner = owner.owner
            val factory = SavedStateFactory(0, parentOwner as ComponentActivity)
            val holder = ViewModelProvider(context, factory).get(ActivityViewModel::class)
            extrasHolder = holder.extrasHolder

            // State is filled only while null, so a value the holder already holds is kept.
            if (extrasHolder!!.extras == null) {
                extrasHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the holder no longer holds this activity's creation
        // extras.
        extrasHolder?.extras = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupActivity must run first, because it performs the framework's onCreate before any
        // content is set.
        setupActivity(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            MainContent()
        }
    }
}
