package xyz.calvevan.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.standin.api.ApiServer
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** Jobs of issue 11 (part jobs4): profile, settings, certifications, koins and crane gating, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class Jobs4Test {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private var controller: ActivityController<MainActivity>? = null

    @Before @After
    fun forgetStaticState() = StartScreen.forgetStaticState()


    /** The semantics nodes of every window the program shows (its modals stand in windows of their own). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /** Windows of earlier tests' activities, which Robolectric keeps. */
    private var stale = emptySet<View>()

    private fun nodes(): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        return (windows() - stale).flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun settleUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        StartScreen.settle(seconds, done)
        return done()
    }

    private fun shows(label: String) = settleUntil { label in texts() }

    /** Taps the element that shows [label] once it shows (the topmost window's, when two do). */
    private fun tap(label: String) {
        assertTrue("$label not in ${texts()}", shows(label))
        nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Starts MainActivity after a finished onboarding, on the news feed (the home map is not in the build yet), and signs up with the guest button. */
    private fun signedInGuest(): MainActivity {
        (server.world["retentionExperiments"][0] as ObjectNode).putArray("features")
            .apply { listOf(1, 10, 20, 31, RetentionExperimentFeature.NEWS_FEED_START_PAGE.id).forEach { add(it) } }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("SettingsV2", Context.MODE_PRIVATE).edit().putBoolean("obc", true).commit()
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        stale = windows().toSet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        tap(activity.getString(UtilR.string.onboarding_create_account_guest))
        return activity
    }

    private fun open(link: String) = controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Taps the switch on the row of the setting titled [label]. */
    private fun toggle(label: String) {
        assertTrue("$label not in ${texts()}", shows(label))
        val nodes = nodes()
        val row = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        nodes.drop(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun accountDb(activity: MainActivity) = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()

    /** A signed-in guest with the system's notifications off opens the settings from the score page's tip, as the page offers. */
    private fun inSettings(): MainActivity {
        val activity = signedInGuest()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val db = accountDb(activity)
        assertTrue(settleUntil(60) { runBlocking { db.deviceDao().getDevice() } != null })
        db.close()
        open("https://app.learning.example/score")
        tap(activity.getString(ComponentsR.string.exp_13_tip_enable_reminder))
        assertTrue(shows(activity.getString(UtilR.string.settings_toggle_sound)))
        return activity
    }

    /**
     * 22: sound effects and usage metrics switched off in the settings are kept on the device and account rows;
     * deleting the account, once confirmed, deletes it on the server and signs the device out to the landing page.
     * (One start of the program: a second App in the same class may keep showing the sign-up page.)
     */
    @Test
    fun settingsAreKeptAndTheAccountDeleted() {
        val activity = inSettings()
        toggle(activity.getString(UtilR.string.settings_toggle_sound))
        toggle(activity.getString(UtilR.string.settings_analytics))
        val db = accountDb(activity)
        assertTrue(settleUntil(10) { runBlocking { db.deviceDao().getDevice()?.soundEffects == false && db.accountDao().getAccount()?.allowUsageMetrics == false } })
        db.close()

        val users = server.accounts.users.size
        tap(activity.getString(UtilR.string.btn_delete))
        toggle(activity.getString(ComponentsR.string.delete_account_confirm))
        tap(activity.getString(UtilR.string.btn_delete_account))
        assertTrue(settleUntil { server.accounts.users.size == users - 1 })
        assertTrue(shows(activity.getString(UtilR.string.btn_lets_go)))
    }
}
