/*
 * Fetches the whole pathway directory as a list of records with one GET request and holds the
 * outcome for later reading. execute sends the request and stores the status code plus either the
 * decoded list or the error text; getResult turns those fields into an ApiResult, so execute has
 * to run first.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto

public class GetPathwayDirectory() : ApiOperation<List<PathwayDirectoryRecordDto>> {

    private var _httpStatusCode : Int? = null
    private var _httpErrorMsg : String? = null
    private var _response : List<PathwayDirectoryRecordDto>? = null


    override suspend fun execute(httpClient: HttpClient) {
        val httpStmt = HttpStatement(HttpRequestBuilder().apply {

            this.url("/directory/pathway")
            this.method = HttpMethod.Get

        }, httpClient)
        val response = httpStmt.execute()
        _httpStatusCode = response.status.value
        // Only status 200 decodes the body as the list; any other code, such as 404, reads the
        // body as plain text instead.
        if(_httpStatusCode == HttpStatusCode.OK.value) {
            _response = response.body()
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<PathwayDirectoryRecordDto>> {
        // A stored list is returned as the result; otherwise the status and message are passed on,
        // and both are null if execute never ran.
        return this._response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(this._httpStatusCode, this._httpErrorMsg)
    }
}
