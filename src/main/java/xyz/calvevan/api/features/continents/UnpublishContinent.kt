/*
 * Posts an unpublish request for the continent with the given id and records only the HTTP status
 * code. The reply body is ignored, and a thrown exception leaves the code null when getResult
 * builds its result.
 */
package xyz.calvevan.api.features.continents

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import java.util.UUID
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult

class UnpublishContinent(private val id: UUID) : ApiOperation<Unit> {
  private var responseCode: Int? = null

  override suspend fun execute(httpClient: HttpClient) {
    runCatching {
      val response = httpClient.post("/continents/$id/unpublish")
      responseCode = response.status.value
    }
  }

  override suspend fun getResult(): ApiResult<Unit> =
    ApiResult.fromResponseCode(responseCode)
}
