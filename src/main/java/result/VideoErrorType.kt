package result

/** Why a video's metadata could not be fetched. */
enum class VideoErrorType : ResultError {
    /**
     * Each entry's name serves as its ResultError.name; renaming changes that text.
     */
    REDIRECT_ERROR,
    CLIENT_REQUEST_ERROR,
    SERVER_ERROR,
    UNKNOWN,
}
