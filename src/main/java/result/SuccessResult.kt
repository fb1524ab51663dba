package result

/**
 * Successful outcome; the payload may be null and is printed as-is.
 */
internal data class SuccessResult(val data: Any?) : Result {
    override fun toString(): String = "Success(data=$data)"
}
