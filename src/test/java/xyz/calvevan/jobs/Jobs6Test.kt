package xyz.calvevan.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.drawToBitmap
import androidx.room.Room
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/**
 * Jobs of issue 11 (part jobs6): learning sessions with their reviews, and audio mode, from App + MainActivity.
 * A tall screen, so that a page's buttons below its text are laid out without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h1400dp")
class Jobs6Test : ProgramTest() {
    private fun described(label: String) = nodes().filter { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun tapDescribed(label: String) {
        assertTrue(label, settleUntil { described(label).isNotEmpty() })
        described(label).last().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Draws the window, as the screen does: only then are some of the program's pages (search results, session pages) laid out anew here. */
    private fun drawn(activity: MainActivity) {
        runCatching { activity.window.decorView.drawToBitmap() }
    }

    /** A signed-in guest on the home map finds [pathway] with the map's search and opens its shelf. */
    private fun shelfOf(pathway: String): MainActivity {
        val activity = signedInGuest(features = intArrayOf(1))
        val content = contentDb()
        assertTrue(settleUntil(120) { runBlocking { content.pathwayDao().findPathwayByTitle(pathway).isNotEmpty() } })
        content.close()
        tapDescribed(activity.getString(AppR.string.cd_pathway_search))
        settleUntil(2) { false }
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pathway))
        settleUntil(3) { false }
        drawn(activity)
        tap("$pathway >")
        return activity
    }

    /**
     * Answers the session's pages as a person who knows the answers does: reveals what is hidden and
     * rates it remembered, picks the [correct] options, confirms and goes on, until [done].
     */
    private fun answerUntil(activity: MainActivity, correct: List<String>, done: () -> Boolean) {
        val picked = mutableSetOf<String>()
        val goOn = listOf(ComponentsR.string.default_tap_to_reveal, UtilR.string.btn_confirm, UtilR.string.btn_continue,
            UtilR.string.btn_next, UtilR.string.btn_start).map { activity.getString(it) }
        val remembered = "Remembered"
        repeat(60) {
            if (settleUntil(3) { done() }) return
            drawn(activity)
            val enabled = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.config.contains(SemanticsProperties.Disabled) }
            val shown = enabled.flatMap { it.texts() }
            val label = correct.firstOrNull { it in shown && it !in picked }?.also { picked += it }
                ?: (listOf(remembered) + goOn).firstOrNull { it in shown }
            if (label != null) enabled.last { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertTrue("session did not end: ${texts()}", done())
    }

    private fun accountDb() = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()
    private fun contentDb() = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()

    /** Starts "How Memory Works" from its shelf and learns its first orb in a path session; the orb's id. */
    private fun firstPathSession(activity: MainActivity, done: (SessionEntity) -> Boolean): UUID {
        tap(activity.getString(UtilR.string.btn_start_pathway))
        tap(activity.getString(UtilR.string.btn_start_learning))
        tap("Learn this orb")
        answerUntil(activity, listOf("Spaced reviews", "Spacing", "Sleep", "Testing yourself"), done = sessionStored(done))
        return nameId("memory.spacing")
    }

    private fun sessionStored(done: (SessionEntity) -> Boolean): () -> Boolean = {
        val accounts = accountDb()
        runBlocking { accounts.session().getAllFor(LocalDate.now()).any(done) }.also { accounts.close() }
    }

    /** Whether the orb is learnt on the device, and its progress reached the server. */
    private fun learntAndSent(orb: UUID) {
        val content = contentDb()
        assertTrue(settleUntil(30) { runBlocking { content.orbDao().get(orb)!!.progress } == 1f })
        content.close()
        assertTrue(settleUntil(60) { server.accounts.users.values.any { orb in it.progress } })
    }

    /**
     * 12 (path session): a guest starts "How Memory Works" from its shelf; its first session (intro, page, summary and the
     * reviews of the orb: reversed active recall, match-pairs recall, image recall, binary choice, multiple choice)
     * answered to its end is stored complete with the orb learnt, and the progress of the orb reaches the server.
     */
    @Test
    fun pathSessionIsLearntAndItsProgressSent() {
        val activity = shelfOf("How Memory Works")
        learntAndSent(firstPathSession(activity) { it.complete && it.origin == SessionOrigin.PATH })
    }
}
