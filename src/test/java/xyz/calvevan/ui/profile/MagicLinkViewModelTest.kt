/*
 * Checks MagicLinkViewModel.tryCode against a mock engine that counts every request and answers
 * each one with an error of the current status. OldData supplies the context, database, mapper,
 * clock, preferences and work manager that the repositories are built from. The model is lazy, so
 * it is made on first use inside a test, after setUp has installed the Unconfined main dispatcher.
 * tried() runs one attempt, waits for showLoading to go false, then reads authResult. The single
 * test's steps run in order and share the counter and status.
 */
package xyz.calvevan.ui.profile

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respondError
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.jackson.JacksonConverter
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.SessionCookieStorage

/** A magic-link code: text that is no code never reaches the server; the server's refusals are told apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicLinkViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T12:00:00Z"))
    /**
     * The status of the next error reply; the test changes it between attempts.
     */
    private var status = HttpStatusCode.NotFound
    /**
     * Counts every request the engine receives. It stays 0 only if a code is rejected before any
     * request goes out.
     */
    private var requests = 0
    private val api = CalvevanApi(
        HttpClient(MockEngine { requests++; respondError(status) }) {
            install(ContentNegotiation) { register(ContentType.Application.Json, JacksonConverter(data.mapper)) }
        },
        data.mapper, ApiCredentialsManager(data.context),
    )
    /**
     * One cookie store shared by AuthRepository and the model.
     */
    private val cookies = SessionCookieStorage()
    private val vm by lazy {
        MagicLinkViewModel(
            AuthRepository(api, cookies, ApiCredentialsManager(data.context)),
            UserRepository(api, data.db.userProfile(), data.db, data.db.dtoCache(), data.mapper, data.clock, data.workManager),
            api, EmptyAnalytics(), data.prefs, cookies, data.workManager,
        )
    }

    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun tearDown() = Dispatchers.resetMain()

    private fun tried(code: String): AuthResult? = runBlocking {
        vm.tryCode(code)
        withTimeout(5_000) { vm.showLoading.first { !it } }
        vm.authResult.value
    }

    @Test
    fun aCodeIsCheckedLocallyThenTheServersRefusalIsTold() {
        assertEquals(AuthResult.INVALID_LINK, tried("not a code"))
        // "not a code" must give INVALID_LINK with no request at all. The accepted codes below are
        // random UUIDs, so that is the format checked locally.
        assertEquals(0, requests)

        // A 409 from the server must read as ACCOUNT_CONFLICT.
        status = HttpStatusCode.Conflict
        assertEquals(AuthResult.ACCOUNT_CONFLICT, tried(UUID.randomUUID().toString()))

        // A 404 must read as NO_MATCH, which is distinct from the local INVALID_LINK.
        status = HttpStatusCode.NotFound
        assertEquals(AuthResult.NO_MATCH, tried(UUID.randomUUID().toString()))
    }
}
