/*
 * Checks EconomyTransactionsViewModel against a Ktor MockEngine rather than a live server. Each
 * test first sets the JSON bodies in balance and transactions, then builds a model with
 * viewModel(). That call wires the mock client through CalvevanApi and EconomyRepository with no
 * credentials. settled() then blocks until refreshing emits false. The first test calls no
 * refresh(), so it relies on the model loading when it is built. The engine reads the two bodies
 * only when a request arrives, so changing them between refreshes changes what the next refresh
 * sees.
 */
package xyz.calvevan.ui.profile

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.jackson.JacksonConverter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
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
import xyz.calvevan.api.features.auth.ApiCredentials
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.api.CredentialsManager
import xyz.calvevan.config.ApiConfig
import xyz.calvevan.repo.EconomyRepository

/** What the transactions page shows: the balance, and the recent transactions latest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EconomyTransactionsViewModelTest {
    /**
     * Every getter answers null and every setter does nothing, so the API sees no signed-in user;
     * the engine routes on the path alone and never looks at headers.
     */
    private object NoCredentials : CredentialsManager {
        override suspend fun update(userId: UUID, secret: UUID) {}
        override suspend fun clear() {}
        override fun get(): ApiCredentials? = null
        override suspend fun setLinkVerification(linkVerification: UUID) {}
        override suspend fun getLinkVerification(): UUID? = null
        override suspend fun clearLinkVerification() {}
    }

    /** Answers the balance and transactions calls with the current [balance] and [transactions] (null: 500). */
    private var balance: String? = null
    private var transactions: String? = null

    /**
     * A fresh model, engine and client on each call. The one ObjectMapper from ApiConfig feeds
     * both the JSON converter and CalvevanApi, so responses decode with the app's own mapper
     * settings.
     */
    private fun viewModel(): EconomyTransactionsViewModel {
        val mapper = ApiConfig().provideObjectMapper()
        val engine = MockEngine { request ->
            val body = if (request.url.encodedPath == "/economy/me/balance") balance else transactions
            // A null body turns into an empty 500, which is how a test makes a refresh fail.
            if (body == null) respond("", HttpStatusCode.InternalServerError)
            else respond(body, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, ContentType.Application.Json.toString()))
        }
        val client = HttpClient(engine) {
            install(ContentNegotiation) { register(ContentType.Application.Json, JacksonConverter(mapper)) }
        }
        return EconomyTransactionsViewModel(EconomyRepository(CalvevanApi(client, mapper, NoCredentials)))
    }

    /**
     * One transaction as raw JSON. The timestamp is an ISO-8601 UTC string, and the random
     * transactionId gives each entry an id of its own.
     */
    private fun trx(type: String, change: Long, at: String) =
        """{"transactionType":"$type","change":$change,"timestamp":"$at","transactionId":"${UUID.randomUUID()}"}"""

    /**
     * Fails with a timeout if refreshing has not emitted false within 10 s. Returns the model
     * itself so it can be chained after viewModel().
     */
    private fun EconomyTransactionsViewModel.settled() = runBlocking {
        withTimeout(10_000) { refreshing.first { !it } }
        this@settled
    }

    /**
     * Unconfined as Main makes coroutines the model starts on Dispatchers.Main run at once on the
     * calling thread.
     */
    @Before fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun refreshShowsBalanceAndTransactionsLatestFirst() {
        balance = """{"balance":12}"""
        transactions = "[" + listOf(
            trx("FREE_GIFT", 5, "2024-03-02T10:00:00Z"),
            trx("ACQUIRE_ITEM", -3, "2024-03-04T10:00:00Z"),
            trx("UNKNOWN", 1, "2024-03-01T10:00:00Z"),
        ).joinToString(",") + "]"

        val model = viewModel().settled()

        assertEquals(12L, model.balance.value)
        // Worked order: sorting by time, latest first, gives 03-04 (-3), 03-02 (5), 03-01 (1),
        // hence [-3, 5, 1]; the UNKNOWN type must still be listed.
        assertEquals(listOf(-3L, 5L, 1L), model.transactions.value.map { it.change })
    }

    @Test
    fun aFailedRefreshClearsTheBalanceButKeepsTheShownTransactions() {
        balance = """{"balance":12}"""
        transactions = "[" + trx("FREE_GIFT", 5, "2024-03-02T10:00:00Z") + "]"
        val model = viewModel().settled()

        // Both endpoints now answer 500, so this refresh fails completely.
        balance = null
        transactions = null
        model.refresh()
        model.settled()

        // After the failure the balance is gone but the list from the first, successful load, [5],
        // is kept.
        assertNull(model.balance.value)
        assertEquals(listOf(5L), model.transactions.value.map { it.change })
    }
}
