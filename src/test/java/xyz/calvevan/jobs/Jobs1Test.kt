package xyz.calvevan.jobs

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.standin.api.ApiServer
import jallalix.android.util.R as UtilR

/** Jobs 1, 2 and 5 of issue 11, run from App and MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class Jobs1Test {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private fun start(): MainActivity {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Job 1: the landing page's button opens the onboarding questionnaire, whose pages each lead on. */
    @Test
    fun landingOpensTheOnboardingPages() {
        val activity = start()
        val letsGo = activity.getString(UtilR.string.btn_lets_go)
        val next = activity.getString(UtilR.string.btn_next)
        StartScreen.settle { letsGo in StartScreen.texts(activity) }
        StartScreen.settle(5) // the retention experiment's flags arrive and may restart the pages
        StartScreen.tap(activity, letsGo)
        StartScreen.settle(5) { next in StartScreen.texts(activity) }
        assertTrue(StartScreen.texts(activity).toString(), next in StartScreen.texts(activity))
    }

    /**
     * Jobs 2 and 5: a guest account is made (the call the guest button's view model makes), and the
     * program logs its session in and reaches the signed-in state.
     */
    @Test
    fun guestSignUpLogsTheSessionIn() {
        val activity = start()
        val users = server.accounts.users.size
        val result = runBlocking { activity.auth2Repository.createGuestAccount(retentionExperimentParticipant = false) }
        assertEquals(ApiResultType.OK, result.result)
        assertEquals(users + 1, server.accounts.users.size)
        val state = activity.auth2Repository.authState
        StartScreen.settle(30) { state.value == CalvevanAuthState.AUTHENTICATED }
        assertEquals(CalvevanAuthState.AUTHENTICATED, state.value)
    }
}
