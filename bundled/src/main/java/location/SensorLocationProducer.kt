/*
 * Adds a channel-backed listener to the shared sensor state and keeps it there until the channel
 * closes. Sensors are registered only while the listener list is empty, so later producers reuse
 * that registration.
 */
package location

import app.callbacks.TaggedCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Location>.produceSensorLocations(state: LocationState) {
    val listener = SensorListener(this)
    // The cast throws if the state holds any other sensor state type.
    val sensorState = state.sensorState as SensorState
    val listeners = sensorState.listeners
    if (listeners.isEmpty()) {
        // Without the preferred sensor, listen to both fallback sensors instead.
        val sensor = sensorState.preferredSensor ?: sensorState.sensorManager.registerListener(sensorState, sensorState.fallbackSensor, 100000).let { sensorState.secondFallbackSensor }
        sensorState.sensorManager.registerListener(sensorState, sensor, 100000)
    }
    listeners.add(listener)
    awaitClose(TaggedCallback(15, state, listener))
}
