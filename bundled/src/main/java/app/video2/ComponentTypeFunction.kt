/*
 * Maps a class to its array component type, or null when the class is not an array.
 */
package app.video2

object ComponentTypeFunction : Function1<Class<*>, Class<*>?> {
    override fun invoke(c: Class<*>) = c.componentType
}
