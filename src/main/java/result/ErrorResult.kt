package result

/**
 * Failed outcome carrying a ResultError and an optional message, which may be null.
 */
internal data class ErrorResult(val error: ResultError, val message: String?) : Result {
    override fun toString(): String = "Error(error=$error, message=$message)"
}
