package result

/**
 * Common type of the error codes that an ErrorResult carries; each is an enum entry.
 */
interface ResultError {
    /**
     * Every enum entry already has name, so an enum implements this with no code.
     */
    val name: String
}
