/*
 * Posts a caller-built CreateUserEditDto as JSON to the same "/edits/create" endpoint that
 * CreateEdit uses, and records only the status code for getResult. execute must run first.
 */
package xyz.calvevan.api.features.edits

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import xyz.calvevan.api.ApiOperation
import xyz.calvevan.api.ApiResult
import xyz.calvevan.dto.request.CreateUserEditDto

class CreateUserEdit(private val dto: CreateUserEditDto): ApiOperation<Unit> {

    private var responseCode: Int? = null
    override suspend fun execute(httpClient: HttpClient) {
        // A thrown request is swallowed here, so responseCode stays null.
        runCatching {
            val response = httpClient.post("/edits/create") {
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
            responseCode = response.status.value
        }
    }

    override suspend fun getResult(): ApiResult<Unit> {
        return ApiResult.fromResponseCode(responseCode)
    }


}
