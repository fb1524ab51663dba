/*
 * Turns the platform MeasurementManager's callback-style calls into suspend functions. register,
 * trigger and getStatus each suspend a cancellable coroutine and give the manager a
 * ContinuationReceiver built on that continuation as its outcome receiver, so the caller waits
 * until the manager reports through it.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent
import androidx.annotation.RequiresApi
import compat.MeasurementCalls
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

/**
 * Callers must check that the device runs API 33 or later before building or using this client.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class MeasurementClient(
    context: Context,
) {
    /**
     * Looked up once per client; if the service is null, the cast throws during construction.
     */
    val measurementManager = context.getSystemService(MeasurementManager::class.java) as MeasurementManager

    /**
     * Registers a source for the given URI together with the input event that caused it.
     */
    suspend fun register(uri: Uri,  event: InputEvent) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerSource(uri, event, MeasurementExecutor(0), ContinuationReceiver(cont))
        }
    }

    suspend fun trigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerTrigger(uri, MeasurementExecutor(0), ContinuationReceiver(cont))
        }
    }

    /**
     * Resumes with the Int status code that the manager passes to the receiver.
     */
    suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
        measurementManager.getMeasurementApiStatus(MeasurementExecutor(0), ContinuationReceiver(cont))
    }

    suspend fun deleteRegistrations(request: DeleteRequest): Unit = suspendCancellableCoroutine<Unit> {
        MeasurementCalls.deleteRegistrations()
        throw NullPointerException()
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest): Unit = suspendCancellableCoroutine<Unit> {
        MeasurementCalls.registerWebTrigger()
        throw NullPointerException()
    }

    suspend fun registerWebSource(request: WebSourceRequest): Unit = suspendCancellableCoroutine<Unit> {
        MeasurementCalls.registerWebSource()
        throw NullPointerException()
    }
}
