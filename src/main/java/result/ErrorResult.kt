/*
 * Failed result carrying an error value and an optional message, exposed through two result
 * interfaces.
 */
package result

internal data class ErrorResult(override val error: ResultError, val message: String?) : Result,
    com.example.livecamera.domain.common.Result.Error<Any?, ResultError> {
    override fun toString(): String = "Error(error=$error, message=$message)"
}
