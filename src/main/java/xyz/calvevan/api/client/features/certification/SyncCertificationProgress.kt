/*
 * Posts the activity updates and the last-sync instant together as one JSON request, and keeps the
 * outcome in three mutable fields. execute stores the status and either the decoded response or
 * the error text. getResult reads those fields, so it must come after execute.
 */
package xyz.calvevan.api.client.features.certification

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.time.Instant
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.model.certification.SyncCertificationProgressRequestDto
import xyz.calvevan.api.model.certification.SyncCertificationProgressResponseDto
import xyz.calvevan.dto2.certification.CertificationActivityDto

/**
 * Sends certification activity updates made since the last sync
 */
class SyncCertificationProgress(
  private val updates: List<CertificationActivityDto>,
  private val lastSync: Instant,
) : ApiOperation<SyncCertificationProgressResponseDto> {

  private var _httpStatusCode: Int? = null
  private var _httpErrorMsg: String? = null
  private var _response: SyncCertificationProgressResponseDto? = null

  override suspend fun execute(httpClient: HttpClient) {

    val response = httpClient.preparePost("/certification/sync-progress") {
      // Marks the body as JSON so the request DTO, which wraps both the updates and lastSync, is
      // sent in that content type.
      contentType(ContentType.Application.Json)
      setBody(SyncCertificationProgressRequestDto(updates, lastSync))
    }.execute()

    _httpStatusCode = response.status.value

    // Any status other than 200, even another 2xx such as 204, is treated as failure and its body
    // is read as the error string.
    if (_httpStatusCode == HttpStatusCode.OK.value) {
      _response = response.call.body()
    } else {
      _httpErrorMsg = response.call.body()
    }
  }

  override suspend fun getResult(): ApiResult<SyncCertificationProgressResponseDto> {
    // A decoded response takes priority; without one, the result carries the stored status and
    // message, both null if execute never ran.
    return _response?.let { ApiResult.withResult(it) }
      ?: ApiResult.withoutResult(statusCode = _httpStatusCode, errorMessage = _httpErrorMsg)
  }
}
