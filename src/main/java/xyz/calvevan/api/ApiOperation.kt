/*
 * Describes an API call: execute performs it with an HttpClient and getResult reports its outcome;
 * toBuffer returns null unless an implementation overrides it.
 */
package xyz.calvevan.api

import com.fasterxml.jackson.databind.ObjectMapper
import io.ktor.client.HttpClient

interface ApiOperation<T> {
    suspend fun getResult(): ApiResult<T>
    suspend fun execute(httpClient: HttpClient)
    suspend fun toBuffer(objectMapper: ObjectMapper): BufferedApiRequest? {
        return null
    }
}
