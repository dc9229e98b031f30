/*
 * Models a request run through execute with a shared HttpClient, whose outcome getResult returns
 * as an ApiResult.
 */
package xyz.calvevan.api.client

import io.ktor.client.HttpClient
import java.io.UnsupportedEncodingException

interface ApiOperation<T> {
    @Throws(UnsupportedEncodingException::class)
    suspend fun execute(httpClient: HttpClient)
    suspend fun getResult(): ApiResult<T>
}
