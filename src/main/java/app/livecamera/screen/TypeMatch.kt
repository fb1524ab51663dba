package app.livecamera.screen

import kotlin.reflect.KClass

/** The type that ifIs matches a value against. */
fun <T : Any> type(kClass: KClass<T>): KClass<T> = kClass

/**
 * Runs block with the value when it is of the given type; returns the value, so that matches chain.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T : Any> Any?.ifIs(type: KClass<T>, block: (T) -> Unit): Any? {
    // A null receiver never matches, because isInstance(null) is false; it is still returned so
    // the chain goes on.
    if (type.isInstance(this)) block(this as T)
    return this
}
