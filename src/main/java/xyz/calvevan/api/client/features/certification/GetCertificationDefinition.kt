/*
 * Sends one GET for a team's certification definition and keeps the outcome in three mutable
 * fields. execute records the status code, then either the decoded DTO or the error text.
 * getResult, which must come after execute, turns those fields into an ApiResult.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpStatusCode
import java.util.UUID
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.certification.CertificationDefinitionDto

/**
 * Fetches the definition of a certification for a team
 */
class GetCertificationDefinition(
  private val teamId: UUID,
  private val certificationId: UUID
) : ApiOperation<CertificationDefinitionDto> {

  /**
   * These fields stay null until execute runs, so calling getResult first yields a result with no
   * status and no message.
   */
  private var _httpStatusCode: Int? = null
  private var _httpErrorMsg: String? = null
  private var _response: CertificationDefinitionDto? = null

  override suspend fun execute(httpClient: HttpClient) {

    val completeEndPoint = "/certification/$teamId/certification/$certificationId/definition"
    val response = httpClient.prepareGet(completeEndPoint).execute()

    _httpStatusCode = response.status.value

    // Only 200 counts as success; any other status, such as 404, reads the body as text into the
    // error message.
    if (_httpStatusCode == HttpStatusCode.OK.value) {
      _response = response.call.body()
    } else {
      _httpErrorMsg = response.call.body()
    }
  }

  override suspend fun getResult(): ApiResult<CertificationDefinitionDto> {
    return _response?.let { ApiResult.withResult(it) } ?: ApiResult.withoutResult(statusCode = _httpStatusCode, errorMessage = _httpErrorMsg)
  }
}
