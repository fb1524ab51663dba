package app.di

/**
 * The application's component, as the application injects itself with it.
 */
interface AppComponent
