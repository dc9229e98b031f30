/*
 * Checks ProfileViewModel's handle flow and crown count against a mock server. The server records
 * every requested path in asked and answers only /profile/check/ paths, sending the verdict JSON
 * after checkTakesMs; any other path gets 404. checked() types a handle, asks for a check and
 * waits for a verdict in newHandle. used() calls useHandle and waits for checkingHandle to go
 * false. Filtering asked by the /profile/ prefix shows which requests the model actually sent. The
 * crown test writes streak rows straight into the database and reads crownCount.
 */
package xyz.calvevan.ui.profile

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.jackson.JacksonConverter
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.dto.profile.HandleUnavailableReason
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.StreakEntity
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.SessionCookieStorage

/** Choosing a handle: too short is refused at once, the server's verdict is shown, and only an available handle is confirmed; the crowns the profile counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T12:00:00Z"))
    /** What the server answers to a handle check (200 with this body); everything else is 404. */
    private var verdict = """{"available":false,"unavailableReason":"TAKEN"}"""
    /** How long the server takes to answer a handle check. */
    private var checkTakesMs = 0L
    /**
     * Every path in arrival order, including paths outside /profile/, which is why the assertions
     * filter on that prefix.
     */
    private val asked = mutableListOf<String>()
    private val api = CalvevanApi(
        HttpClient(MockEngine { request ->
            val path = request.url.encodedPath
            asked += path
            if (path.startsWith("/profile/check/")) {
                // The delay runs inside the engine's handler, holding back the answer so the third
                // test can type while the check is out.
                delay(checkTakesMs)
                respond(verdict, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, ContentType.Application.Json.toString()))
            } else respondError(HttpStatusCode.NotFound)
        }) { install(ContentNegotiation) { register(ContentType.Application.Json, JacksonConverter(data.mapper)) } },
        data.mapper, ApiCredentialsManager(data.context),
    )
    private val db = data.db

    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Lazy, so it is built on first use inside a test, after setUp has set the main dispatcher.
     */
    private val vm by lazy {
        ProfileViewModel(
            UserRepository(api, db.userProfile(), db, db.dtoCache(), data.mapper, data.clock, data.workManager),
            data.paths, data.tiles, data.streaks,
            AuthRepository(api, SessionCookieStorage(), ApiCredentialsManager(data.context)), data.prefs,
            PathRatingRepository(api, db.path2(), db.dtoCache(), data.mapper, data.clock), EmptyAnalytics(), data.clock, data.workManager,
        )
    }

    private fun checked(handle: String): NewHandleState = runBlocking {
        vm.updateNewHandleText(handle)
        vm.checkHandle()
        // The predicate is false for a null state, so first never yields null and the !! cannot
        // throw. The wait fails after 5 s if no verdict arrives.
        withTimeout(5_000) { vm.newHandle.first { it?.available != null || it?.unavailableReason != null }!! }
    }

    /**
     * Returns once checkingHandle is false, which need not mean the confirm request has left yet;
     * the first test polls asked for that.
     */
    private fun used() = runBlocking {
        vm.useHandle()
        withTimeout(5_000) { vm.checkingHandle.first { !it } }
    }

    @Test
    fun aHandleIsCheckedThenConfirmedOnlyWhenAvailable() {
        // "ab" is two characters: the expected ERROR comes with no /profile/ request, so this
        // refusal is decided locally.
        assertEquals(HandleUnavailableReason.ERROR, checked("ab").unavailableReason)
        assertEquals(emptyList<String>(), asked.filter { it.startsWith("/profile/") })

        assertEquals(HandleUnavailableReason.TAKEN, checked("taken").unavailableReason)
        used()
        // Using a TAKEN handle sends no confirm: only the check path was asked.
        assertEquals(listOf("/profile/check/taken"), asked.filter { it.startsWith("/profile/") })

        verdict = """{"available":true}"""
        assertEquals(true, checked("free").available)
        used()
        // useHandle confirms on its own coroutine: wait until the request has gone out
        runBlocking { withTimeout(5_000) { while (asked.lastOrNull { it.startsWith("/profile/") } != "/profile/confirm/free") delay(10) } }
        // The wait itself is the check: it times out unless newHandle becomes null after the
        // confirm.
        assertNull(runBlocking { withTimeout(5_000) { vm.newHandle.first { it == null } } })
    }

    @Test
    fun theCrownCountLeavesOutChallengeDaysWithoutACrown() {
        runBlocking {
            // Two days: GOLD with score 10 and NONE with score 6. The expected count of 1 shows
            // that a challenge score alone earns no crown.
            db.streaks().upsert(StreakEntity.new(0, clock = data.clock, day = LocalDate.of(2024, 3, 18), sessionCount = 0, crownType = CrownType.GOLD, dailyChallengeScore = 10))
            db.streaks().upsert(StreakEntity.new(1, clock = data.clock, day = LocalDate.of(2024, 3, 19), sessionCount = 0, crownType = CrownType.NONE, dailyChallengeScore = 6))
        }
        assertEquals(1, runBlocking { withTimeout(5_000) { vm.crownCount.first() } })
    }

    @Test
    fun aCheckOvertakenByTypingStopsShowingTheCheck() {
        // 300 ms gives time to type again before the check's answer arrives.
        checkTakesMs = 300
        vm.updateNewHandleText("free")
        vm.checkHandle()
        // typed on while the check is out: its answer is for the old text
        vm.updateNewHandleText("freer")
        runBlocking { withTimeout(5_000) { vm.checkingHandle.first { !it } } }
        // After the check ends, the state still holds the newer text "freer", not the "free" that
        // was checked.
        assertEquals("freer", vm.newHandle.value?.handle)
    }
}
