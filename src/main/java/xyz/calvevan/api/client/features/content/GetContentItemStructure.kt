/*
 * Fetches the structure of a released content item by id with a GET and decodes it into the
 * ReleasedContentStructureItem subtype passed in as clazz. execute stores the status plus either
 * the decoded item on 200 or the error text, and getResult, used afterwards, wraps the item or
 * falls back to the status and message.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfoImpl

import java.util.UUID

import kotlin.reflect.KClass

import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.content.release.ReleasedContentStructureItem

internal class GetContentItemStructure<T : ReleasedContentStructureItem>(
    private val id: UUID,
    private val clazz: KClass<T>
) : ApiOperation<T> {

    /**
     * Typed by the class parameter; it stays null until a 200 response has been decoded.
     */
    private var _response: T? = null

    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get("/content/$id/structure") {
        }

        _httpStatusCode = response.status.value

        if (_httpStatusCode == HttpStatusCode.OK.value) {
            // The concrete item type is only known at runtime, so the type info is built from clazz
            _response = response.body(typeInfoImpl(clazz.java, clazz, null))
        } else {
            _httpErrorMsg = response.body()
        }
    }

    override suspend fun getResult(): ApiResult<T> {
        return _response?.let { ApiResult.withResult(it) }
            ?: ApiResult.withoutResult(statusCode = _httpStatusCode, errorMessage = _httpErrorMsg)
    }
}
