/*
 * Caches a map style fetched from a caller-given URL, storing it for ten years by default under
 * the style id. Its placeholders are filled in before the text is stored.
 */
package xyz.calvevan.data.cache

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.time.Duration
import java.util.UUID

import xyz.calvevan.data.entity.CacheObjectType

data class GeoMapStyleKey(
    override val type: CacheObjectType = CacheObjectType.GEOMAP_STYLE,
    override val defaultCacheDuration: Duration = Duration.ofDays(365 * 10),
    private val styleId: UUID,
    private val url: String,
    private val placeholders: Map<String, String>
) : UrlBasedFileCacheKey {
    override fun cacheKey(): String {
        return styleId.toString()
    }

    override fun apiPath(): String {
        return url
    }

    // Replaces every placeholder key in the style text with its value before caching
    override fun preCacheTransform(inputStream: InputStream): InputStream {
        // Reads the whole stream into memory as UTF-8, and use closes the source, so a fresh
        // in-memory stream is returned in its place.
        val text = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { it.readText() }
        // Replacements run in map iteration order, each on the previous result and
        // case-sensitively. For example, {"{k}" to "abc"} turns "a={k}" into "a=abc", and a value
        // that contains a later key is replaced again.
        val newText = placeholders.entries.fold(text) { textCurrent, entry ->
            textCurrent.replace(entry.key, entry.value, false)
        }
        return ByteArrayInputStream(newText.toByteArray(Charsets.UTF_8))
    }
}
