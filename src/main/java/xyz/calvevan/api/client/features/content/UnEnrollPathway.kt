/*
 * Sends an unenroll-user request for one pathway record, chosen by its UUID, as a POST, and keeps
 * the outcome for later reading. A 200 reply is decoded into a PathwayDirectoryRecordStatus, while
 * any other reply leaves only its status code and body text. getResult wraps these fields in an
 * ApiResult and reflects the call only after execute has run.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordStatus

class UnEnrollPathway(
    private val recordId: UUID
) : ApiOperation<PathwayDirectoryRecordStatus> {
    private var _httpStatusCode : Int? = null
    private var _httpErrorMsg : String? = null
    private var _response : PathwayDirectoryRecordStatus? = null

    override suspend fun execute(httpClient: HttpClient) {
        val httpStmt = HttpStatement(HttpRequestBuilder().apply {

            val urlString = "/directory/pathway/$recordId/unenroll-user"
            this.url(urlString)
            this.method = HttpMethod.Post

        }, httpClient)
        val response = httpStmt.execute()
        _httpStatusCode = response.status.value
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordStatus> {
        // When there is no decoded status, the ApiResult carries the status code and error text
        // instead; after a 200 reply the decoded status is returned.
        return this._response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(this._httpStatusCode, this._httpErrorMsg)
    }

}
