package result

/**
 * Outcome sent by the app's producers: SuccessResult, ErrorResult or LoadingState.
 */
sealed interface Result : com.example.livecamera.domain.common.Result<Any?, ResultError>
