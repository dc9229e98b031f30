/*
 * Posts a JSON request that resolves one user edit with a new status, an optional comment and the
 * next pathway version; only the response status code is kept, and getResult wraps it in an
 * ApiResult after execute has run.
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
import xyz.calvevan.dto.EditStatus
import xyz.calvevan.dto.request.RequestResolveUserEditDto

class ResolveUserEdit(
    private val editId: UUID,
    private val status: EditStatus,
    private val comment: String?,
    private val nextPathwayVersion: Int,
) : ApiOperation<Unit> {

    private var responseCode: Int? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any exception is caught and discarded, so a failed first call leaves responseCode null
        // for getResult.
        runCatching {
            val dto = RequestResolveUserEditDto(
                editId = editId,
                status = status,
                nextPathwayVersion = nextPathwayVersion,
                calvevanComment = comment
            )

            // The response body is never read; the outcome rests on the status code alone.
            val response = httpClient.post("/edits/resolve") {
                setBody(dto)
                contentType(ContentType.Application.Json)
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> =
        ApiResult.fromResponseCode(responseCode)
}
