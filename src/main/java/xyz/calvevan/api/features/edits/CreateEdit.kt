/*
 * Submits one user edit from separately passed fields. execute packs them into a
 * CreateUserEditDto, posts it as JSON to "/edits/create" and records only the status code.
 * getResult then converts that code into an ApiResult with no payload. execute must run before
 * getResult, since the code stays null until a response arrives.
 */
package xyz.calvevan.api.features.edits

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.request.CreateUserEditDto
import xyz.calvevan.dto.useredit.UserEditType

class CreateEdit(
    private val pathId: UUID,
    private val sectionId: UUID,
    private val reviewId: UUID? = null,
    private val tileId: UUID,
    private val reviewType: ReviewType? = null,
    private val type: UserEditType,
    private val pathwayVersion: Int,
    private val depthLevel: ContentDepth,
    private val userComment: String?,
    private val modifiedSection: String?,
    private val streakLength: Int,
    private val deviceType: DeviceType,
) : ApiOperation<Unit> {

    private var responseCode: Int? = null
    override suspend fun execute(httpClient: HttpClient) {
        // Any exception from the request is caught here, leaving responseCode null.
        runCatching {
            val response = httpClient.post("/edits/create") {
                contentType(ContentType.Application.Json)
                // Named arguments tie each constructor field to its DTO property by name, so
                // argument order here does not matter.
                setBody(
                    CreateUserEditDto(
                        pathId = pathId,
                        sectionId = sectionId,
                        tileId = tileId,
                        type = type,
                        pathwayVersion = pathwayVersion,
                        depthLevel = depthLevel,
                        reviewId = reviewId,
                        reviewType = reviewType,
                        userComment = userComment,
                        modifiedSection = modifiedSection,
                        deviceType = deviceType,
                        streakLength = streakLength
                    )
                )
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }


}
