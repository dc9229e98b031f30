/*
 * Asks the server for the outcome of an upgrade task by its work id. execute records the status
 * code and decodes the body only on a 200. getResult then prefers a result built from that payload
 * and otherwise falls back to one built from the code alone.
 */
package xyz.calvevan.api.features.system

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResult.Companion.fromResponseCode
import xyz.calvevan.dto.response.UpgradeResponseDto
import java.util.UUID
import java.util.logging.Logger

/**
 * Fetches the result of an upgrade task.
 */
internal class FetchUpgradeResult(
    private val workId: UUID
) : ApiOperation<UpgradeResponseDto> {
    private val logger = Logger.getLogger(this::class.java.simpleName)

    private var responseCode: Int? = null
    private var responsePayload: UpgradeResponseDto? = null

    override suspend fun execute(httpClient: HttpClient) {
        // Errors are swallowed, so a failure before the status arrives leaves both fields null.
        runCatching {
            val response = httpClient.get("/system/result/$workId")
            responseCode = response.status.value

            if (responseCode == 200) {
                responsePayload = response.body()
            }
        }
    }

    override suspend fun getResult(): ApiResult<UpgradeResponseDto> {
        responsePayload?.let {
            // If the payload exists but this call yields null, control falls through to the
            // code-only result below.
            fromResponseCode(responseCode, it)?.let {
                return it
            }
        }

        return fromResponseCode(responseCode)
    }
}
