package com.example.livecamera.domain.common

import result.ResultError

/** Why an ad could not be loaded or shown. */
interface AdError {
    /**
     * Each entry's name is its ResultError.name, which the enum supplies.
     */
    enum class AdLoadError : ResultError {
        FAILED_TO_LOAD,
        NO_NETWORK_AVAILABLE,
        MISSING_AD_ID,
        AD_ALREADY_LOADED,
        AD_ALREADY_LOADING,
    }

    enum class AdShowError : ResultError {
        AD_NOT_AVAILABLE,
        FAILED_TO_SHOW,
    }
}
