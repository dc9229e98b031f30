/*
 * Starts an email export on the server by sending a GET to /export/emails, and keeps the UUID that
 * comes back. Call execute before getResult: getResult only reads the status code and body that
 * execute stored. A body is read only from a 200 reply.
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

class ExportAllEmails : ApiOperation<UUID> {

  /**
   * This stays null if the request throws before any status arrives, and getResult passes that
   * null on.
   */
  private var responseCode : Int? = null
  private var responsePayload : UUID? = null

  private val logger = Logger.getLogger(javaClass.simpleName)

  override suspend fun execute(httpClient: HttpClient) {
    // Failures are swallowed; the result is then derived from the response code alone
    runCatching {
      val statement = HttpStatement(
        HttpRequestBuilder().apply {
          url("/export/emails")
          method = HttpMethod.Get
        },
        httpClient
      )
      val response : HttpResponse = statement.execute()
      responseCode = response.status.value
      // Only a 200 body is decoded as a UUID, so a 202 or 404 reply leaves the payload null.
      if (responseCode == 200) {
        responsePayload = response.call.body<UUID?>()
      }
    }
  }

  override suspend fun getResult(): ApiResult<UUID> {
    // With a decoded UUID, the code and the UUID go to fromResponseCode together; otherwise only
    // the code goes.
    return responsePayload?.let { dto ->
      ApiResult.fromResponseCode(responseCode, dto)
    } ?: ApiResult.fromResponseCode(responseCode)
  }


}
