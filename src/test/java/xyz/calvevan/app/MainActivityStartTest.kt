/*
 * Boots the real App and MainActivity under Robolectric against a local ApiServer and checks that
 * the landing page's button text appears. The server's base URL goes into the calvevan.server
 * system property before the class runs. StartScreen's static state is reset before and after the
 * test, so state left by earlier tests in WorkManager, FileProvider and the Compose dispatcher
 * does not leak in.
 */
package xyz.calvevan.app

import android.content.Context
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.standin.api.ApiServer
import jallalix.android.util.R as UtilR

/** A new install starts through App and MainActivity and shows the landing page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the fonts of font-family resources load only in native graphics
@Config(application = App::class)
class MainActivityStartTest {
    companion object {
        private lateinit var server: ApiServer

        /**
         * Runs once before the class, so the property is already set when Robolectric builds App
         * for the test.
         */
        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun newInstallShowsTheLandingPage() {
        // Marks the credential service as unavailable in Robolectric's ServiceManager before the
        // activity is built.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val letsGo = activity.getString(UtilR.string.btn_lets_go)
        // Waits up to settle's default of 20 seconds for the button text; if it never appears, the
        // assertion's message prints every text on screen.
        StartScreen.settle { letsGo in StartScreen.texts(activity) }
        assertTrue(StartScreen.texts(activity).toString(), letsGo in StartScreen.texts(activity))
    }

    @Before @After
    fun forgetStaticState() = StartScreen.forgetStaticState()
}
