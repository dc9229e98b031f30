/*
 * Sends a GET to the continent pathway mappings upgrade path and exposes the outcome as an
 * ApiResult of a UUID. execute stores the status code and, only on 200, the decoded UUID, and
 * getResult reads both, so getResult must run after execute. Errors thrown by the request are not
 * caught here.
 */
package xyz.calvevan.api.features.system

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

class UpgradeContinentPathwayMappings() : ApiOperation<UUID> {

    private var responseCode: Int? = null
    private var responsePayload: UUID? = null
    private val logger: Logger = Logger.getLogger(javaClass.simpleName)

    override suspend fun execute(httpClient: HttpClient) {
        val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
            url("/system/upgrade/continent_pathway_mappings")
            method = HttpMethod.Get
        }, httpClient).execute()
        responseCode = response.status.value
        logger.info("got response code: $responseCode")
        if (responseCode==200) {
            responsePayload = response.body<UUID?>()
        }
    }

    override suspend fun getResult(): ApiResult<UUID> {
        // A null payload, as after a 404, returns early through the code-only overload.
        return ApiResult.fromResponseCode(responseCode, responsePayload ?: return ApiResult.fromResponseCode(responseCode))
    }

}
