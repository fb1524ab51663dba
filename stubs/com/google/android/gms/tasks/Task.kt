// Stand-in for the Google Play services Tasks API (not served by the registries here): a task that is already
// complete, as the Remote Config stand-in returns it. Listeners run at once.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null
    val result: T? get() = exception?.let { throw RuntimeException(it) } ?: value

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Runs inline, not posted to the main thread.
        listener.onComplete(this)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        exception?.let { listener.onFailure(it) }
        return this
    }

    companion object {
        fun <T> succeeded(value: T): Task<T> = Task(value, null)
        fun <T> failed(exception: Exception): Task<T> = Task(null, exception)
    }
}
