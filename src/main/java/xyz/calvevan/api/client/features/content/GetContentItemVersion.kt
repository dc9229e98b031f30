/*
 * Fetches one numbered version of a released content item by its id and decodes it into the
 * caller-chosen subtype T. Call execute first: it fills the private fields, which getResult then
 * turns into an ApiResult.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfoImpl
import java.util.UUID
import kotlin.reflect.KClass
import xyz.calvevan.api.client.ApiOperation
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.dto2.content.release.ReleasedContentItem

class GetContentItemVersion<T : ReleasedContentItem>(
    private val id: UUID,
    private val version: Int,
    private val clazz: KClass<T>,
) : ApiOperation<T> {

    private var _response: T? = null
    private var _httpStatusCode: Int? = null
    private var _httpErrorMsg: String? = null

    override suspend fun execute(httpClient: HttpClient) {
        val response = httpClient.get {
            url("/content/${id}/${version}")
        }
        _httpStatusCode = response.status.value
        if (_httpStatusCode == HttpStatusCode.OK.value) {
            // T is erased at runtime, so the type info is built from the KClass passed in; the
            // null Kotlin type carries no generic arguments.
            _response = response.body(typeInfoImpl(clazz.java, clazz, null))
        } else {
            _httpErrorMsg = response.body<String?>()
        }
    }

    override suspend fun getResult(): ApiResult<T> {
        return _response?.let(ApiResult.Companion::withResult)
            ?: ApiResult.withoutResult(_httpStatusCode, _httpErrorMsg)
    }
}
