/*
 * Runs the full start once and records each screen along the way. StartScreen.guestToMap drives
 * the pages and calls show before leaving each one; show saves a numbered PNG and prints the
 * screen's texts. After the walk, the final screen is saved as map or stopped, and the ApiServer's
 * request log is printed. Both happen before the assertion, so a failed run still leaves its
 * screenshots and the log.
 */
package xyz.calvevan.app

import android.content.Context
import org.junit.AfterClass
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

/**
 * The start, as Android starts the program: App.onCreate, then MainActivity as the launcher, with
 * the API stand-in running. On a new install it walks the landing pages, signs up as a guest and
 * waits for the map; each screen goes to target/start/NN-name.png and its texts are printed.
 * Surefire skips it unless asked: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class StartApp {
    companion object {
        private lateinit var server: ApiServer

        // Before Robolectric builds App, so the program's HTTP client is made for the stand-in.
        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * Counts shots across show calls, so the file names sort in the order the screens were
     * reached.
     */
    private var shot = 0

    @Test
    fun start() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun show(name: String) {
            // %02d pads the count to two digits, so the third shot taken on the goal page is saved
            // as 03-goal.
            val file = StartScreen.png(activity, "%02d-%s".format(++shot, name))
            println("== $name ($file)\n" + StartScreen.texts(activity).joinToString("\n") { "  $it" })
        }
        val reached = StartScreen.guestToMap(activity, ::show)
        show(if (reached) "map" else "stopped")
        server.log.forEach { println("[api stand-in] $it") }
        assertTrue("the map did not appear", reached)
    }
}
