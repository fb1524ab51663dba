package com.example.livecamera.domain.common

/**
 * An outcome as the screens read it: Success with its data, Error with its code, or Loading. The producers'
 * result.SuccessResult, result.ErrorResult and result.LoadingState are these.
 */
interface Result<out D, out E> {
    interface Success<out D, out E> : Result<D, E> {
        val data: D
    }

    interface Error<out D, out E> : Result<D, E> {
        val error: E
    }

    interface Loading<out D, out E> : Result<D, E> {
        /**
         * Loading carries neither data nor error, so with covariant parameters this one object
         * serves every Loading type.
         */
        companion object : Loading<Nothing, Nothing>
    }
}
