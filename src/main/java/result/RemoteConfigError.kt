package result

/** Why a value could not be read from the remote configuration. */
enum class RemoteConfigError : ResultError {
    /**
     * ConfigCompleteListener sends FETCHING_FAILED when the fetch task does not succeed.
     */
    NO_STRING_FOUND,
    FETCHING_FAILED,
}
