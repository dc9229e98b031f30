/*
 * Fetches the overall app rating totals with a GET request and stores the status code and decoded
 * list in fields, so execute must run before getResult reads them.
 */
package xyz.calvevan.api.features.rating

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.rating.AppRatingTotalsDto

class GetAppRatingTotals : ApiOperation<List<AppRatingTotalsDto>> {

    private var responseCode: Int? = null
    private var responsePayload: List<AppRatingTotalsDto>? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Any thrown exception is swallowed here; if it happens before the status is read,
        // responseCode stays null.
        runCatching {
            val httpResponse = httpClient.get("/rate/app/overall")
            responseCode = httpResponse.status.value
            if (responseCode != 200) return
            responsePayload = httpResponse.body()
        }
    }

    override suspend fun getResult(): ApiResult<List<AppRatingTotalsDto>> {
        return responsePayload?.let { ApiResult.fromResponseCode(responseCode, it) }
            ?: ApiResult.fromResponseCode(responseCode)
    }

}
