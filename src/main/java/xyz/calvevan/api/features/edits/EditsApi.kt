/*
 * Wraps edit-related server calls as suspend functions. Each one moves to Dispatchers.IO, builds a
 * one-shot call object and hands it to the shared CalvevanApi to run, then reads the outcome from
 * that same object. Because the call object holds the result, execute must finish before getResult
 * is read, and each object serves exactly one request. Outcomes come back wrapped in ApiResult
 * rather than being returned directly.
 */
package xyz.calvevan.api.features.edits

import java.time.Duration
import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.request.CreateUserEditDto
import xyz.calvevan.dto.useredit.UserEditDto
import xyz.calvevan.dto.useredit.UserEditType

/**
 * The internal constructor limits creation to this module, which supplies the one CalvevanApi
 * instance that every method here shares.
 */
class EditsApi internal constructor(private val api: CalvevanApi) {

    /**
     * Both defaults are evaluated on each call. from is now minus 30 days (30 × 86,400,000 =
     * 2,592,000,000 ms), and to is a separate Instant.now() read just after it.
     */
    suspend fun getAllWithStatus(
        status: EditStatus,
        from: Instant = Instant.now().minusMillis(Duration.ofDays(30).toMillis()),
        to: Instant = Instant.now()
    ): ApiResult<List<UserEditDto>> = withContext(Dispatchers.IO) {
        val apiCall = GetWithStatus(status, from, to)
        api.execute(apiCall)
        apiCall.getResult()
    }

    suspend fun resolveEdit(
        editId: UUID,
        status: EditStatus,
        comment: String,
        nextPathwayVersion: Int
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val apiCall = ResolveUserEdit(editId, status, comment, nextPathwayVersion)
        api.execute(apiCall)
        apiCall.getResult()
    }

    suspend fun createEdit(dto: CreateUserEditDto): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            val apiCall = CreateUserEdit(dto)
            api.execute(apiCall)
            apiCall.getResult()
        }

    suspend fun getLatestEdits(): ApiResult<List<UserEditDto>> =
        withContext(Dispatchers.IO) {
            val apiCall = GetLatestEdits()
            api.execute(apiCall)
            apiCall.getResult()
        }

    suspend fun createSectionEdit(
        pathId: UUID,
        sectionId: UUID,
        tileId: UUID,
        type: UserEditType,
        pathwayVersion: Int,
        depthLevel: ContentDepth,
        userComment: String,
        modifiedSection: String,
        streakLength: Int,
        deviceType: DeviceType
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // reviewId and reviewType keep their defaults for section edits
        val apiCall = CreateEdit(
            pathId = pathId,
            sectionId = sectionId,
            tileId = tileId,
            type = type,
            pathwayVersion = pathwayVersion,
            depthLevel = depthLevel,
            userComment = userComment,
            modifiedSection = modifiedSection,
            streakLength = streakLength,
            deviceType = deviceType
        )
        api.execute(apiCall)
        apiCall.getResult()
    }

    suspend fun createReviewEdit(
        pathId: UUID,
        sectionId: UUID,
        tileId: UUID,
        reviewId: UUID,
        reviewType: ReviewType,
        type: UserEditType,
        pathwayVersion: Int,
        depthLevel: ContentDepth,
        userComment: String,
        streakLength: Int,
        deviceType: DeviceType
    ) : ApiResult<Unit> = withContext(Dispatchers.IO){
        // These arguments are positional, so their order must match CreateEdit's declared
        // parameter order; here reviewId comes before tileId. The null is passed in the tenth
        // position, a value this review-edit path does not supply.
        val apiCall = CreateEdit(
            pathId,
            sectionId,
            reviewId,
            tileId,
            reviewType,
            type,
            pathwayVersion,
            depthLevel,
            userComment,
            null,
            streakLength,
            deviceType
        )
        api.execute(apiCall)
        apiCall.getResult()
    }
}
