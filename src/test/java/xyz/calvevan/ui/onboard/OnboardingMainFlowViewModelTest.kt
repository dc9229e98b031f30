/*
 * Builds the view model over real preferences and an AuthRepository whose API gets 404 for every
 * request. It calls the view model's setters and polls preferences until each asynchronous write
 * lands. interests is the in-memory set, and recordInterests writes it to preferences as one
 * comma-joined string. setOnboardingSynced marks the values as synced and clears both
 * feature-shown flags.
 */
package xyz.calvevan.ui.onboard

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.config.ApiConfig
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.SessionCookieStorage

/** The onboarding flow's choices: interests toggle and are stored sorted; a sync resets the feature hints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingMainFlowViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PreferenceProvider(app)
    /**
     * One credentials manager, shared by the API and AuthRepository.
     */
    private val model = ApiCredentialsManager(app).let { creds ->
        val api = CalvevanApi(HttpClient(MockEngine { respond("", HttpStatusCode.NotFound) }), ApiConfig().provideObjectMapper(), creds)
        OnboardingMainFlowViewModel(prefs, AuthRepository(api, SessionCookieStorage(), creds))
    }

    /**
     * Polls every 10 ms; the 10-second timeout fails the test rather than hanging.
     */
    private fun waitFor(done: () -> Boolean) = runBlocking { withTimeout(10_000) { while (!done()) delay(10) } }

    @Before fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun interestsToggleAndAreStoredSorted() {
        // science is toggled on here and off again below, leaving art and history.
        model.toggleInterest("science")
        model.toggleInterest("art")
        model.toggleInterest("history")
        model.toggleInterest("science")
        assertEquals(setOf("art", "history"), model.interests.value)

        model.recordInterests()
        // Waits for the stored interests to change from their starting value.
        waitFor { prefs.interests != "" }
        // Stored as one comma-joined string with no spaces.
        assertEquals("art,history", prefs.interests)
    }

    @Test
    fun syncingTheOnboardingShowsTheFeatureHintsAgain() = runBlocking {
        // Both hints start as already shown.
        prefs.setSpacingFeatureShown(true)
        prefs.setInterleavingFeatureShown(true)

        model.setOnboardingSynced(true)
        // Polls the interleaving flag only; the synced flag and the spacing flag are checked once
        // it has changed.
        waitFor { !prefs.interleavingFeatureShown.value }

        assertEquals(true, prefs.onboardingValuesSynced)
        assertFalse(prefs.spacingFeatureShown.value)
    }
}
