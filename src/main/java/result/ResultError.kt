package result

/**
 * Common type of the error codes that an ErrorResult carries.
 */
interface ResultError
