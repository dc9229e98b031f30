/*
 * Cache key that also supplies an API path for its content.
 */
package xyz.calvevan.data.cache

interface UrlBasedFileCacheKey : LocalFileCacheKey {
    fun apiPath(): String
}
