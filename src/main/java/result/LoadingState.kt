package result

/**
 * Loading in progress (the companion, as producers send it), or Idle before anything was asked for.
 */
sealed class LoadingState : Result, com.example.livecamera.domain.common.Result.Loading<Any?, ResultError> {
    /**
     * The companion is itself the loading value, so LoadingState alone can be sent.
     */
    companion object : LoadingState()

    data object Idle : LoadingState()
}
