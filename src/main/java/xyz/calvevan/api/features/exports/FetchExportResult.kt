/*
 * Fetches the result of an export job by sending a GET to /export/result/{workId}. The workId is
 * usually the UUID that ExportAllEmails returned. execute stores the status and, on a 200 reply
 * only, the body decoded as CsvExportResponseDto. getResult later builds the ApiResult from those
 * two stored fields, so it must run after execute.
 */
package xyz.calvevan.api.features.exports

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import java.util.UUID
import java.util.logging.Logger
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.response.CsvExportResponseDto

class FetchExportResult(private val workId: UUID) : ApiOperation<CsvExportResponseDto> {

  /**
   * This stays null when the request fails before a response arrives.
   */
  private var responseCode : Int? = null
  private var responsePayload : CsvExportResponseDto? = null

  private val logger = Logger.getLogger(javaClass.simpleName)

  override suspend fun execute(httpClient: HttpClient) {
    // Failures are swallowed; the result is then derived from the response code alone
    runCatching {
      val statement = HttpStatement(
        HttpRequestBuilder().apply {
          // The workId is put straight into the path, for example /export/result/ followed by the
          // UUID string.
          url("/export/result/$workId")
          method = HttpMethod.Get
        },
        httpClient
      )
      val response : HttpResponse = statement.execute()
      responseCode = response.status.value
      // The body is decoded only on a 200 reply, so any other status leaves the payload null.
      if (responseCode == 200) {
        responsePayload = response.call.body<CsvExportResponseDto?>()
      }
    }
  }

  override suspend fun getResult(): ApiResult<CsvExportResponseDto> {
    // With a decoded DTO, the code and the DTO go to fromResponseCode together; otherwise only the
    // code goes, and it may be null.
    return responsePayload?.let { dto ->
      ApiResult.fromResponseCode(responseCode, dto)
    } ?: ApiResult.fromResponseCode(responseCode)
  }


}
