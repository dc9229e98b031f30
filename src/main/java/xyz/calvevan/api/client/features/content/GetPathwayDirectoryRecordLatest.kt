/*
 * Asks for the latest version of one pathway directory record, chosen by the UUID given at
 * construction, with a GET request. execute stores the status and either the decoded version or
 * the error text, and getResult reads those fields back as an ApiResult, so it only has meaning
 * after execute.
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
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordVersionDto

class GetPathwayDirectoryRecordLatest(
    private val recordId: UUID
) : ApiOperation<PathwayDirectoryRecordVersionDto> {

    private var _httpStatusCode : Int? = null
    private var _httpErrorMsg : String? = null
    private var _response : PathwayDirectoryRecordVersionDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        val httpStmt = HttpStatement(HttpRequestBuilder().apply {
            
            // The UUID is written in its standard string form into the path, between the pathway
            // segment and latest-version.
            val urlString = "/directory/pathway/$recordId/latest-version"
            this.url(urlString)
            this.method = HttpMethod.Get

        }, httpClient)
        val response = httpStmt.execute()
        _httpStatusCode = response.status.value
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            // A body that comes with any status other than 200 is read as a String, so the message
            // holds the raw server text.
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<PathwayDirectoryRecordVersionDto> {
        return this._response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(this._httpStatusCode, this._httpErrorMsg)
    }

}
