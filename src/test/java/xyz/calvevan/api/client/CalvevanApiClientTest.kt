/*
 * Drives CalvevanApiClient against a Ktor MockEngine. The engine answers each request with a
 * scripted status and records every request in a shared list. The 401 test checks that the client
 * logs in with the stored device id and password as a form body and replays the original call
 * once. It also checks that a refused login clears the active credentials. The other test checks
 * that 400, 412 and 423 map to their result types, keep the status code and the body text as the
 * message, and send only one request.
 */
package xyz.calvevan.api.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.calvevan.api.client.features.account.DeleteAccountOperation
import java.util.UUID

/** What CalvevanApiClient.execute does with the server's status codes. */
class CalvevanApiClientTest {
    /**
     * Keeps only the active credentials, in memory, so a test can see whether the client cleared
     * them; staging is always empty and writes to it are ignored.
     */
    private class Credentials(var active: ApiCredentials?) : CredentialsManager {
        override suspend fun saveActive(credentials: ApiCredentials) { active = credentials }
        override suspend fun saveStaging(credentials: ApiCredentials) {}
        override suspend fun getActive() = active
        override suspend fun getStaging(): ApiCredentials? = null
        override suspend fun clearStaging() {}
        override suspend fun clearActive() { active = null }
    }

    private val creds = ApiCredentials(UUID.randomUUID(), UUID.randomUUID(), null)
    /**
     * Shared by every client the test builds; it is cleared between runs so that paths() and the
     * request counts see only the current client's requests.
     */
    private val requests = mutableListOf<HttpRequestData>()

    /** Answers each request with the next status of [statuses] and the body "status <code>". */
    private fun client(credentials: CredentialsManager, vararg statuses: Int): CalvevanApiClient {
        // One iterator per client, so each request takes the next status in order; a client that
        // sends more requests than statuses were given fails with NoSuchElementException.
        val next = statuses.iterator()
        val engine = MockEngine { request ->
            requests += request
            val code = next.next()
            respond("status $code", HttpStatusCode.fromValue(code))
        }
        return CalvevanApiClient(HttpClient(engine), credentials)
    }

    private fun paths() = requests.map { it.url.encodedPath }

    @Test
    fun on401LogsInAgainAndRetriesOnce() = runBlocking {
        val result = client(Credentials(creds), 401, 200, 200).account().deleteAccount()
        assertEquals(ApiResultType.OK, result.result)
        assertEquals(listOf("/account/delete-account", "/authentication/login", "/account/delete-account"), paths())
        // The second recorded request is the login; its form body is read back from the byte
        // content to check which credentials it sent.
        val form = String((requests[1].body as OutgoingContent.ByteArrayContent).bytes())
        assertEquals("username=${creds.deviceId}&password=${creds.password}", form)

        // A second 401 is not retried again; the refused login drops the stored credentials.
        requests.clear()
        val credentials = Credentials(creds)
        // All three answers are 401, and exactly three requests go out, so no further login or
        // retry follows them.
        val again = client(credentials, 401, 401, 401).account().deleteAccount()
        assertEquals(ApiResultType.UNAUTHORIZED, again.result)
        assertEquals(3, requests.size)
        assertNull(credentials.active)
    }

    @Test
    fun otherErrorsAreNotRetriedAndKeepStatusAndMessage() = runBlocking {
        for ((code, type) in listOf(
            400 to ApiResultType.NOT_FOUND,
            412 to ApiResultType.API_CLIENT_VERSION_ERROR,
            423 to ApiResultType.LOCKED,
        )) {
            requests.clear()
            val api = client(Credentials(creds), code)
            val operation = DeleteAccountOperation()
            assertEquals(false, api.execute(operation))
            val result = operation.getResult()
            // The expected result holds the mapped type, the raw code, no data, and the response
            // body as its message.
            assertEquals(ApiResult<Unit>(type, code, null, "status $code"), result)
            assertEquals(1, requests.size)
        }
    }
}
