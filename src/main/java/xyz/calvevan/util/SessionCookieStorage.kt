/*
 * Delegates cookie reads and writes to whichever in-memory store is current. close and clearAll
 * both drop every cookie by swapping in a fresh AcceptAllCookiesStorage.
 */
package xyz.calvevan.util

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import java.util.concurrent.atomic.AtomicReference

class SessionCookieStorage : CookiesStorage {
    /**
     * The atomic reference makes a swap visible to later calls on any thread.
     */
    private val ref = AtomicReference<CookiesStorage>(AcceptAllCookiesStorage())

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) =
        ref.get().addCookie(requestUrl, cookie)

    override fun close() = ref.set(AcceptAllCookiesStorage())

    override suspend fun get(requestUrl: Url): List<Cookie> = ref.get().get(requestUrl)

    fun clearAll() = ref.set(AcceptAllCookiesStorage())
}
