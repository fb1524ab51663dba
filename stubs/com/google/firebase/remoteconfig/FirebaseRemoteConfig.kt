// Stand-in for Firebase Remote Config (its server can't be had here): the members the app calls, under the real
// API's names. The values come from a local key/value file (Java properties) whose path the system property
// "remote.config" (or the environment variable REMOTE_CONFIG) names. A missing key reads as the API's default;
// no file, or one that can't be read, makes the fetch fail.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private var active = Properties()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // Only stored; fetches are never throttled by it, unlike Firebase.
        this.settings = settings
        return Task.succeeded(null)
    }

    /** Reads the file named by the setting and activates its values; true when they changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val path = System.getProperty("remote.config") ?: System.getenv("REMOTE_CONFIG")
            ?: return Task.failed(FirebaseRemoteConfigException("No remote configuration is set"))
        val fetched = Properties()
        try {
            File(path).reader().use { fetched.load(it) }
        } catch (e: Exception) {
            return Task.failed(FirebaseRemoteConfigException("Fetch failed: ${e.message}"))
        }
        val changed = fetched != active
        active = fetched
        return Task.succeeded(changed)
    }

    fun getString(key: String): String = active.getProperty(key) ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean =
        active.getProperty(key)?.trim()?.lowercase() in setOf("true", "1", "yes", "on")


    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
