/*
 * Sends local progress updates to the server, applies the updates the server returns, and reports
 * the server's new sync time, or null on any failure. run picks a starting instant, posts the
 * local updates and stops with a message in repo._syncErrorString when the result is not a
 * success. On success it applies pathway enrollments, fact-review links and pre/post tests. It
 * then fetches progress updates for each group and applies the server and group updates in one
 * call.
 */
package xyz.calvevan.repo

import android.util.Log
import java.time.Instant
import xyz.calvevan.R
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.model.SyncFailedNotification

class SyncProgressWork(
    private val forceAll: Boolean,
    private val lastSyncTime: Instant?,
    private val repo: SyncRepo,
) {
    /**
     * @return the new updated sync time if it was successful, null if it was not
     */
    @Suppress("ReturnCount", "ComplexMethod")
    suspend fun run(): Instant? {
        val updatesSince = if (forceAll) {
            Instant.ofEpochMilli(0)
        } else lastSyncTime
        val localProgressUpdates =
            repo.getLocalProgressUpdates(updatesSince!!)
        val updatesRequest = repo.api.progressApi.addStateUpdates(
            list = localProgressUpdates,
            lastSync = updatesSince
        )
        // Only the migration result also enqueues a user notification; the other failures just set
        // the error string.
        if (updatesRequest.result == ApiResultType.TEMPORARILY_UNAVAILABLE) {
            repo._syncErrorString.value = "State is migration (temporary unavailable)"
            val notification = SyncFailedNotification(
                title = R.string.app_notification_sync_failed_migrating_title,
                description = R.string.app_notification_sync_failed_migrating_description
            )
            repo.notificationRepository.enqueue(notification)
            return null
        }
        if (updatesRequest.result != ApiResultType.SUCCESS || updatesRequest.payload == null) {
            repo._syncErrorString.value =
                "Progress sync error (result: ${updatesRequest.result}), (message: ${updatesRequest.errorMessage}), (payload: ${updatesRequest.payload != null}"
            return null
        }

        var updateDto = updatesRequest.payload

        val groupProgressUpdates: List<ProgressUpdateDto> = updateDto?.let {
            // any pathway enrolled updates should also get group updates
            val groupIds = (updateDto.updates + localProgressUpdates.filter { it.type == ProgressUpdateType.PATHWAY })
                .let { evts -> repo.applyPathEnrollUpdates(evts) ?: listOf() }

            // Uses lastSyncTime when present, so a forced sync with a known time still passes that
            // time here rather than epoch zero.
            repo.applyFactReviewLinkUpdates(updateDto.updates, lastSyncTime ?: updatesSince)

            repo.syncPrePostTests()

            groupIds.mapNotNull {
                // Groups are fetched only on an incremental sync. From epoch zero, every group
                // maps to null and mapNotNull drops it, so groupProgressUpdates is empty.
                if (updatesSince.toEpochMilli() != 0L) {
                    repo.api.progressApi.getAllProgressStateUpdatesForGroup(it)
                } else {
                    null
                }
            }.let { updateDtos ->
                if (updateDtos.any { g -> g.result != ApiResultType.SUCCESS }) {
                    repo._syncErrorString.value = "Progress sync error (group updates)"
                    // One failed group fetch aborts before applyProgressUpdates runs, although the
                    // path, link and test steps above have already run.
                    return null
                }

                updateDtos.flatMap { it.payload ?: listOf() }
            }
        } ?: listOf()

        // runCatching turns an exception from applyProgressUpdates into a null result with the
        // exception text in the error string.
        val applyResult = runCatching {
            updateDto?.let {
                Log.i("Calvevan", "applying updates: ${updateDto.updates.size + groupProgressUpdates.size}")
                repo.applyProgressUpdates(updateDto.updates + groupProgressUpdates)
            }
        }
        if (applyResult.isFailure) {
            repo._syncErrorString.value = "Progress sync error (apply updates error: ${applyResult.exceptionOrNull()})"
            return null
        } else {
            return updatesRequest.payload?.updatedSyncTime
        }
    }
}
