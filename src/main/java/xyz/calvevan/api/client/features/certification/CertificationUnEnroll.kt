/*
 * Un-enrolls a team from a certification with a POST that has no body and carries both UUIDs in
 * its path. execute stores the status code and, on any non-200 status, the response text.
 * getResult wraps those two values, since this operation never produces a payload.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode

import java.util.UUID

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult

class CertificationUnEnroll(
    private val teamId: UUID,
    private val certificationId: UUID
) : ApiOperation<Unit> {

    private var _httpErrorMsg: String? = null
    private var _httpStatusCode: Int? = null


    override suspend fun execute(httpClient: HttpClient) {
        val result =
            httpClient.post("/certification/$teamId/certification/$certificationId/unenroll")

        _httpStatusCode = result.status.value

        // On 200 no body is read, so the error message stays null.
        if (_httpStatusCode != HttpStatusCode.OK.value) {
            _httpErrorMsg = result.call.body()
        }
    }

    override suspend fun getResult(): ApiResult<Unit> =
        ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)

}
