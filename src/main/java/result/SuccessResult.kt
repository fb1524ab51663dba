/*
 * Successful result wrapping any data, printed as Success(data=...).
 */
package result

internal data class SuccessResult(override val data: Any?) : Result,
    com.example.livecamera.domain.common.Result.Success<Any?, ResultError> {
    override fun toString(): String = "Success(data=$data)"
}
