/*
 * Turns repository results into media items. Kind 5 reads a comma-separated id list and collects
 * each id's metadata flow in turn with a kind-4 collector, which appends converted items to one
 * shared list. It then emits a single SuccessResult holding that list. Kinds other than 4 and 5 do
 * nothing.
 */
package app.video

import android.util.Log
import di.RepositoryHolder
import dto.VideoMetadataDto
import kotlinx.coroutines.flow.FlowCollector
import app.video2.VideoComposeUtils
import result.RemoteConfigError
import result.ErrorResult
import result.Result
import result.SuccessResult

internal class MetadataCollector(
    @JvmField val kind: Int,
    @JvmField val collector: Any?,
    @JvmField val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val result = value as Result
                // Errors and non-success states add nothing. Each SuccessResult adds one item, so
                // an id whose flow emits twice yields two items.
                if (result !is ErrorResult) {
                    if (result is SuccessResult) {
                        val id = collector as String
                        Log.d(
                            "VideoMetadataUseCase",
                            "invoke: " + VideoComposeUtils.toMediaItem(result.data as VideoMetadataDto, id)
                        )
                        val item = VideoComposeUtils.toMediaItem(
                            result.data as VideoMetadataDto,
                            id
                        )
                        (target as MutableList<Any?>).add(item)
                    }
                }
            }

            5 -> {
                collectMetadata(value as Result)
            }

        }
    }

    /**
     * Only RemoteConfigError ordinals 0 and 1 are reported; errors of other kinds and non-success states
     * emit nothing.
     */
    suspend fun collectMetadata(value: Result) {
        if (value is ErrorResult) {
            val errorKind = (value.error as RemoteConfigError).ordinal
            val emitter = collector as FlowCollector<Any?>
            if (errorKind == 0) {
                emitter.emit(ErrorResult(value.error, "Failed to fetch"))
            } else if (errorKind == 1) {
                emitter.emit(ErrorResult(value.error, "Cameras not available"))
            }
            return
        }
        if (value !is SuccessResult) {
            return
        }
        Log.d("VideoMetadataUseCase", "invoke: " + (value.data as String))
        // Spaces are removed before splitting, so "a, b,c" gives the ids a, b and c.
        val items = (value.data as String).replace(" ", "").split(",")
        val result = ArrayList<Any?>()

        // Ids are fetched one after another: each collect must finish before the next fetch
        // starts, and a flow that never completes holds back the final emit.
        for (item in items) {
            val flow = (target as RepositoryHolder).repository.fetchMetadata(item)
            flow.collect(MetadataCollector(4, item, result))
        }

        val emitter = collector as FlowCollector<Any?>
        // The list is emitted even when no item was added, for example when every fetch returned
        // errors.
        emitter.emit(SuccessResult(result))
    }

}
