/*
 * Posts a publish request for the continent with the given id and keeps only the status code. No
 * body is read, and if the request throws, the code stays null for getResult.
 */
package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class PublishContinent(private val id: UUID) : ApiOperation<Unit> {
  private var responseCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    runCatching {
      val response = httpClient.post("/continents/$id/publish")
      responseCode = response.status.value
    }
  }

  override suspend fun getResult(): ApiResult<Unit> =
    ApiResult.fromResponseCode(responseCode)
}
