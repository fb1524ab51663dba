package app.components

import dagger.hilt.internal.GeneratedComponentManager

/**
 * A class that holds a generated component: the application and the activities.
 */
interface ComponentProvider : GeneratedComponentManager<Any>
