/*
 * Each method builds a fresh operation object, hands it to CalvevanApiClient.execute and then
 * reads its result, all within Dispatchers.IO so the network work runs off the caller's
 * dispatcher. A new object per call keeps the mutable response fields of one request apart from
 * any other.
 */
package xyz.calvevan.api.client.features.progress

import io.ktor.client.HttpClient

import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.activity.DailyChallengeActivityDto
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressResponseDto
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.UserContentItemRatingDto

/**
 * Operations related to keeping and syncing content progress
 */
class ProgressApi(private val client: CalvevanApiClient, private val httpClient: HttpClient) {

    /**
     * Sync all the pending progress updates, edits, etc. with the backend
     */
    suspend fun syncContentProgress(
        lastSync: Instant,
        localUpdates: List<ContentProgressItemDto>,
        sessionUpdates: List<SessionDto>,
        challengeUpdates: List<DailyChallengeActivityDto>,
        ratingUpdates: List<UserContentItemRatingDto>,
        generalRatingUpdates: List<GeneralRatingDto>,
        editUpdates: List<ContentItemUserEditDto>
    ): ApiResult<SyncContentProgressResponseDto> = withContext(Dispatchers.IO) {
        // also runs execute on the new operation and yields that same object, so getResult is only
        // called once execute has finished.
        SyncContentProgress(
            lastSync, localUpdates, sessionUpdates, challengeUpdates, ratingUpdates, generalRatingUpdates, editUpdates
        ).also {
            client.execute(it)
        }.getResult()
    }

    /**
     * Delete user progress for the given content items.
     */
    suspend fun deleteProgress(contentItemIds: List<UUID>): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Same pattern as the sync call; the ids pass through unchanged, and an empty list is
        // still sent.
        DeleteContentProgress(contentItemIds).also {
            client.execute(it)
        }.getResult()
    }
}
