/*
 * Cache key that fetches its own value from the API; getType() gives T's Class at runtime, since
 * the generic type itself is erased.
 */
package xyz.calvevan.data.cache

import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient

interface TypedApiRequestFileCacheKey<T> : LocalFileCacheKey {

    fun isListType(): Boolean

    suspend fun performRequest(api: CalvevanApiClient): ApiResult<T>

    suspend fun performListRequest(api: CalvevanApiClient): ApiResult<List<T>>

    fun getType(): Class<T>

}
