/*
 * Sends locally collected changes (progress items, sessions, challenge activity, content and
 * general ratings, and edits) to the content-progress sync endpoint in one JSON POST, and keeps
 * the server's reply. The caller builds the class with the batches and the previous sync time,
 * calls execute with an HttpClient, and then reads getResult. The three private fields carry state
 * from execute to getResult. Only a 200 status is decoded as the response DTO; the body of any
 * other status is kept as error text.
 */
package xyz.calvevan.api.client.features.progress

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import java.time.Instant

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.activity.DailyChallengeActivityDto
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressRequestDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressResponseDto
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.UserContentItemRatingDto

/**
 * Each list goes into the request exactly as given, so an empty list becomes an empty array,
 * except generalRatingUpdates.
 */
class SyncContentProgress(
    private val lastSync: Instant,
    private val localUpdates: List<ContentProgressItemDto>,
    private val sessionUpdates: List<SessionDto>,
    private val challengeUpdates: List<DailyChallengeActivityDto>,
    private val ratingUpdates: List<UserContentItemRatingDto>,
    private val generalRatingUpdates: List<GeneralRatingDto>,
    private val editUpdates: List<ContentItemUserEditDto>,
) : ApiOperation<SyncContentProgressResponseDto> {

    /**
     * Only execute sets these: the status once a response arrives, then either _response or
     * _httpErrorMsg depending on whether the status was 200; if the post throws, all three stay
     * null.
     */
    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null
    private var _response: SyncContentProgressResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.post {
            url("/content-progress/sync")
            contentType(ContentType.Application.Json)
            setBody(
                SyncContentProgressRequestDto(
                    updates = localUpdates,
                    sessions = sessionUpdates,
                    challengeActivities = challengeUpdates,
                    contentRatings = ratingUpdates,
                    // an empty list is sent as null
                    generalRatings = generalRatingUpdates.takeIf { it.isNotEmpty() },
                    contentEdits = editUpdates,
                    lastSync = lastSync,
                )
            )
        }
        _httpStatusCode = response.status.value
        // Only an exact 200 counts as success, so another 2xx code such as 204 takes the else
        // branch and its body is read as text.
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<SyncContentProgressResponseDto> {
        // After a 200, _response is non-null and withResult wraps it; after a 409, the status 409
        // and its body text go to withoutResult; before execute runs, both arguments are null.
        return _response?.let { ApiResult.withResult(it) }
            ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
