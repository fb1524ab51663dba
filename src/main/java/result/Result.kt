package result

/**
 * Outcome sent by the app's producers: SuccessResult, ErrorResult or LoadingState.
 */
sealed interface Result
