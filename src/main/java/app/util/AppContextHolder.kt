package app.util

import android.content.Context

/**
 * The application context, kept from the application's start.
 */
object AppContextHolder {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
