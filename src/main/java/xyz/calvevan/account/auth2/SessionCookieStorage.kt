/*
 * Keeps every accepted cookie in two places: a Ktor AcceptAllCookiesStorage held in an
 * AtomicReference, which answers Ktor's URL lookups, and a lock-guarded map from host URIs to
 * java.net.HttpCookie lists, which answers the CookieStore queries. addCookie writes to both,
 * converting the Ktor Cookie first, while the CookieStore methods read and change only the map.
 * Map work runs inside runCatching under one ReentrantLock, so failures are swallowed and reads
 * fall back to empty lists or false. Swapping in a fresh Ktor storage drops all its cookies in one
 * step.
 */
package xyz.calvevan.account.auth2

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.toURI
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SessionCookieStorage : CookiesStorage, CookieStore {
    /**
     * Replaced by a new instance rather than cleared; every call fetches the current one through
     * get.
     */
    private val ref: AtomicReference<CookiesStorage> = AtomicReference(AcceptAllCookiesStorage())

    /**
     * Keys come from getEffectiveURI, so all cookies for one host share a list whatever the
     * scheme, port or path.
     */
    private val uriIndex = mutableMapOf<URI, List<HttpCookie>>()
    private val lock = ReentrantLock()

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        ref.get().addCookie(requestUrl, cookie)
        // The map copy is filed under the request URI's host; see toHttpCookie for how fields
        // carry over.
        add(requestUrl.toURI(), cookie.toHttpCookie(requestUrl))
    }

    override fun close() {
        // Only the Ktor storage is reset here; the map keeps its cookies, unlike clearAll.
        ref.set(AcceptAllCookiesStorage())
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        return ref.get().get(requestUrl)
    }

    fun clearAll() {
        ref.set(AcceptAllCookiesStorage())
        removeAll()
    }

    override fun add(uri: URI, cookie: HttpCookie?) {
        if (cookie == null) throw NullPointerException("cookie is null")
        lock.withLock {
            runCatching {
                val effectiveURI = getEffectiveURI(uri)
                val cookies = uriIndex[effectiveURI]?.toMutableList() ?: mutableListOf()
                // HttpCookie equality compares name, domain and path, so an older cookie matching
                // those is dropped and the new one appended last, letting a changed value replace
                // the old.
                if (cookie in cookies) {
                    cookies.remove(cookie)
                }
                cookies.add(cookie)
                uriIndex[effectiveURI] = cookies
            }
        }
    }

    override fun get(uri: URI?): List<HttpCookie> {
        if (uri == null) throw NullPointerException("uri is null")
        return lock.withLock {
            runCatching {
                // Joins cookies whose domain matches the host with those stored under the host's
                // key; both helpers leave out expired ones.
                getInternal1(uriIndex, uri.host) + getInternal2(uriIndex, getEffectiveURI(uri))
            }.getOrNull()
        } ?: emptyList()
    }

    override fun getCookies(): List<HttpCookie> {
        // Expired cookies are pruned under the lock first, then the lock is taken again to read;
        // keys whose lists became empty stay in the map.
        clearExpired()
        return lock.withLock {
            runCatching {
                uriIndex.values.flatten()
            }.getOrNull()
        } ?: emptyList()
    }

    override fun getURIs(): List<URI> {
        clearExpired()
        return lock.withLock {
            runCatching {
                uriIndex.keys.toList()
            }.getOrNull()
        } ?: emptyList()
    }

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // A failure inside runCatching yields null, which the final == true check turns into
        // false.
        return lock.withLock {
            runCatching {
                val effectiveURI = getEffectiveURI(uri)
                if (uriIndex[effectiveURI] != null) {
                    val newList = uriIndex[effectiveURI]?.filter { it != cookie }
                    // A size change means at least one equal cookie was filtered out: a list of 3
                    // becoming 2 returns true, an unchanged list returns false.
                    if (newList != null && newList.size != uriIndex[effectiveURI]?.size) {
                        uriIndex[effectiveURI] = newList
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }.getOrNull()
        } == true
    }

    override fun removeAll(): Boolean {
        lock.withLock {
            runCatching {
                uriIndex.clear()
            }
        }
        // Reports true even when clearing threw.
        return true
    }

    /**
     * Removes all expired cookies from the cookie jar.
     */
    private fun clearExpired() {
        lock.withLock {
            runCatching {
                uriIndex.replaceAll { _, cookies ->
                    cookies.filter { !it.hasExpired() }
                }
            }
        }
    }

    /**
     * Returns the effective URI for the given URI.
     *
     * @param uri The URI to get the effective URI for.
     * @return The effective URI for the given URI.
     */
    private fun getEffectiveURI(uri: URI): URI {
        return runCatching {
            URI("http", uri.host, null, null, null)
        }.getOrNull() ?: uri
    }

    // Unexpired cookies whose domain matches the given host.
    private fun getInternal1(cookieIndex: Map<URI, List<HttpCookie>>, host: String): List<HttpCookie> {
        return cookieIndex.values.flatten().filter { cookie ->
            val s = if (cookie.domain.startsWith("\\.")) {
                cookie.domain.substring(1)
            } else {
                cookie.domain
            }
            HttpCookie.domainMatches(s, host)
        }.filter { !it.hasExpired() }
    }

    // Unexpired cookies stored under the given URI.
    private fun getInternal2(cookieIndex: Map<URI, List<HttpCookie>>, uri: URI): List<HttpCookie> {
        return cookieIndex.keys.filter {
            it == uri || (it.compareTo(uri) == 0)
        }.flatMap {
            cookieIndex[it] as List<HttpCookie>
        }.filter { !it.hasExpired() }
    }

    fun Cookie.toHttpCookie(url: Url): HttpCookie {
        return HttpCookie(this.name, this.value).apply {
            // A cookie without its own domain is bound to the request host.
            domain = (this@toHttpCookie.domain ?: url.host)
            path = this@toHttpCookie.path
            secure = this@toHttpCookie.secure
            isHttpOnly = this@toHttpCookie.httpOnly
            // A Ktor maxAge of null or 0 both become -1, which HttpCookie treats as no expiry, so
            // hasExpired stays false for such cookies.
            maxAge = this@toHttpCookie.maxAge?.takeIf { it != 0 }?.toLong() ?: -1
        }
    }
}
