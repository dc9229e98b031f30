/*
 * Drives the Google sign-in view model end to end and checks that the ID token reaches the server
 * and the session becomes authenticated. The test builds a real Auth2Repository and AccountRepo
 * over the shared api, databases, clock and context from RepoTestBase. The view model, the
 * repository and the server's account store therefore share one state. Control goes from
 * runSignInFlow through the credential request to the server call, while the test polls authState
 * on the main looper until it settles.
 */
package xyz.calvevan.app.ui.settings.parts

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.credentials.playservices.TestAccount
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.account.auth2.LegacyApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.LocalDataCleaner
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics

/** Google sign-in: androidx.credentials asks the credential provider for an ID token, the server's SSO signs in with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleLoginPageViewModelTest : RepoTestBase() {
    private val analytics = EmptyAnalytics(false, ThemeMode.DARK, false)
    /**
     * The test reads authState from this instance, so the view model below must be built on the
     * same repository, not on a second one.
     */
    private val auth = Auth2Repository(api, SessionCookieStorage(), AndroidApiCredentialsManager(context), LegacyApiCredentialsManager(context),
        LocalDataCleaner(contentDb, accountDb), analytics, clock, context)
    private val viewModel = GoogleLoginPageViewModel(auth, analytics,
        AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock))

    @Test
    fun theGoogleIdTokenSignsInOnTheServer() {
        // Robolectric's system credential service answers nothing; without it androidx.credentials uses the manifest's provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // runSignInFlow returns before sign-in has finished, which is why the loop below polls for
        // the result.
        viewModel.runSignInFlow(context)
        var waits = 0
        // At most 300 rounds, each idling 100 ms of looper time and sleeping 20 ms of real time so
        // work off the main thread can finish. After about 6 s it falls through to the assertions,
        // which then report whatever state was reached.
        while (auth.authState.value != CalvevanAuthState.AUTHENTICATED && waits++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the view model's scope runs on the main thread
            Thread.sleep(20)
        }
        assertEquals(listOf(GoogleLoginStatus.SUCCESS, ApiResultType.OK, CalvevanAuthState.AUTHENTICATED),
            listOf(viewModel.status.value, viewModel.serverResult.value, auth.authState.value))
        // Exactly one server account must exist, and it must carry the test account's email, so
        // the flow neither failed nor signed up twice.
        assertEquals(listOf(TestAccount.EMAIL), server.accounts.users.values.map { it.account.email })
    }
}
