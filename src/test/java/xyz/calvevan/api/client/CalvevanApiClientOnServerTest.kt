/*
 * Runs the API client, built the way ApiConfig builds it, against an ApiServer started in the same
 * process and reached over HTTP. Each test gets a fresh server and a client whose credentials are
 * held by an AndroidApiCredentialsManager. The guest helper signs up a guest account, which stores
 * credentials but opens no session. The tests then cover sign-in after a 401, dropping credentials
 * the server refuses, downloading content, and verifying a device with a code read from the
 * server's log. stop shuts the server down and clears the calvevan.server property that client
 * sets.
 */
package xyz.calvevan.api.client

import android.app.Application
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.content.release.MultiReviewDto
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.release.PathwayStructureDto
import xyz.calvevan.dto2.content.release.VideoPageDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.standin.api.ApiServer

/** The program's API client against the API server stand-in over HTTP: sign-up, the cookie session, sign-in and content download. */
@RunWith(RobolectricTestRunner::class) // the program runs on Android; so do Ktor's platform checks here
@Config(application = Application::class)
class CalvevanApiClientOnServerTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server; it is
     * declared first so that baseUrl exists when api is built.
     */
    private val server = ApiServer().start()
    private val credentials = AndroidApiCredentialsManager(RuntimeEnvironment.getApplication())
    private val api = client(credentials)

    @After
    fun stop() {
        server.stop()
        // Clearing the property stops later tests from reading the URL of a server that has
        // stopped.
        System.clearProperty("calvevan.server")
    }

    /**
     * Tests that need an account call this first; the new credentials end up in credentials.
     */
    private suspend fun guest() = api.account().createGuestAccount("Pixel", DeviceType.ANDROID_APP, LoginDestination.APP, false, 3600, "gb", 30)

    @Test
    fun guestCreationGivesCredentialsThatSignIn() = runBlocking {
        assertEquals(ApiResultType.OK, guest().result)
        // The guest sign-up leaves an active credential with a password set.
        val active = credentials.getActive()!!
        assertNotNull(active.password)
        assertEquals(ApiResultType.OK, api.account().checkAuthentication().result)

        // Credentials the server does not know are refused and dropped.
        credentials.saveActive(active.copy(password = UUID.randomUUID()))
        assertEquals(ApiResultType.UNAUTHORIZED, api.account().checkAuthentication().result)
        // The client clears the active credential when it is refused, so a later call has no
        // credentials to sign in with.
        assertNull(credentials.getActive())
    }

    @Test
    fun callWithoutSessionIsAnsweredByLoginAndRetried() = runBlocking {
        guest() // credentials stored, but no session yet: the first call gets 401
        // The client answers the 401 by signing in with the stored credentials and repeating the
        // call, so the caller sees only OK.
        val sync = api.content().getDirectorySyncInfo()
        assertEquals(ApiResultType.OK, sync.result)
        assertEquals(3, sync.payload!!.pathwayRecords.size)

        // Without credentials there is nobody to sign in again: the 401 stands.
        val signedOut = client(AndroidApiCredentialsManager(RuntimeEnvironment.getApplication()).also { it.clearActive() })
        assertEquals(ApiResultType.UNAUTHORIZED, signedOut.content().getDirectorySyncInfo().result)
    }

    @Test
    fun contentDownloadsAsStructureThenInFullOnceEnrolled() = runBlocking {
        guest()
        // Picks a record that has no enrolled major version, so the effect of enroll can be seen.
        val record = api.content().getDirectorySyncInfo().payload!!.pathwayRecords.first { it.enrolledMajorVersion == null }
        val structure = api.content().getContentItemStructure(record.contentRootId, PathwayStructureDto::class).payload!!
        assertTrue(structure.tiles.flatMap { it.orbs }.isNotEmpty())

        val enrolled = api.content().enroll(record.recordId).payload!!
        assertEquals(record.availableMajorVersion, enrolled.enrolledMajorVersion)
        val pathway = api.content().getContentItemVersion(enrolled.contentRootId, enrolled.contentRootVersion, PathwayDto::class).payload!!
        // The structure and the full pathway list the same tiles in the same order.
        assertEquals(structure.tiles.map { it.id }, pathway.tiles.map { it.id })
        val orbs = pathway.tiles.flatMap { it.orbs }
        assertTrue(orbs.any { o -> o.pages.any { it is VideoPageDto } } && orbs.any { !it.reviews.isNullOrEmpty() })

        // Any item is served by id and version; another version is not found.
        val review = orbs.first { !it.reviews.isNullOrEmpty() }.reviews!!.first()
        assertEquals(review, api.content().getContentItemVersion(review.id, review.version, MultiReviewDto::class).payload)
        // Asking for version + 1 of an item that exists gives NOT_FOUND.
        assertEquals(ApiResultType.NOT_FOUND, api.content().getContentItemVersion(review.id, review.version + 1, MultiReviewDto::class).result)
    }

    @Test
    fun magicLinkCodeSignsTheDeviceIn() = runBlocking {
        val email = "ann@example.org"
        assertEquals(ApiResultType.OK, api.account().sendVerificationEmail(email, "Pixel", DeviceType.ANDROID_APP, LoginDestination.APP).result)
        // The code is taken from the last server log line that names the email, between "code "
        // and the next comma.
        val code = UUID.fromString(server.log.last { it.contains(email) }.substringAfter("code ").substringBefore(','))

        // An unknown code is checked by its raw HTTP status, 403, rather than by a mapped result
        // type.
        assertEquals(403, api.account().verifyDevice(UUID.randomUUID(), retentionExperiment = false, utcOffsetSeconds = 0, countryIso2Sim = null, weeklyLearningGoalMinutes = null).httpStatusCode)
        assertEquals(ApiResultType.OK, api.account().verifyDevice(code, retentionExperiment = false, utcOffsetSeconds = 0, countryIso2Sim = null, weeklyLearningGoalMinutes = null).result)
        // After a successful verification no staging credential is left, and the new session
        // passes checkAuthentication.
        assertNull(credentials.getStaging())
        assertEquals(ApiResultType.OK, api.account().checkAuthentication().result)
    }

    /** The client as ApiConfig builds it, pointed at the stand-in by the calvevan.server setting. */
    private fun client(credentials: AndroidApiCredentialsManager): CalvevanApiClient {
        // The property is set before ApiConfig is created, so the config reads this server's base
        // URL.
        System.setProperty("calvevan.server", server.baseUrl)
        val config = ApiConfig()
        // provideObjectMapper is called twice, once for the HTTP client and once for the API
        // client. Each client gets its own new SessionCookieStorage.
        return config.calvevanApiClient(config.httpClient(config.provideObjectMapper(), SessionCookieStorage()), config.provideObjectMapper(), credentials)
    }
}
