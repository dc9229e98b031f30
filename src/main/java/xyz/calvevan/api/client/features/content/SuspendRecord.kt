/*
 * Suspends one pathway directory record, chosen by the UUID passed in, by sending a POST with no
 * body to its suspend path. A 200 reply is decoded as the updated record, while other replies keep
 * only their status code and text. execute must run before getResult, which wraps whichever of
 * these was stored.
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
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto

public class SuspendRecord(
    private val recordId: UUID
) : ApiOperation<PathwayDirectoryRecordDto> {

    private var _httpStatusCode : Int? = null
    private var _httpErrorMsg : String? = null
    private var _response : PathwayDirectoryRecordDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val httpStmt = HttpStatement(HttpRequestBuilder().apply {
            
            val urlString = "/directory/pathway/$recordId/suspend"
            this.url(urlString)
            // POST is used even though the request carries no body; only the path names the
            // record.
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

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordDto> {
        return this._response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(this._httpStatusCode, this._httpErrorMsg)
    }

}
