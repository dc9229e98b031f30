/*
 * Runs App and MainActivity end to end against the local server's "Rivers of the World" content.
 * It covers markdown pages and their read records, the orb preview and its video, a geography
 * question answered on the map, and a how/why answer graded on the server and opened from a push
 * notification. The helpers build on each other: shelf finds a pathway with the map's search,
 * enrolled starts it, and riversSession opens the first orb and works through its intro. Expected
 * texts come from the server's content nodes through page(). Progress is checked in the program's
 * own Room databases, each opened by file name and closed after use, and in the server's user
 * records.
 */
package xyz.calvevan.jobs

import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.background.CalvevanRemoteNotificationService
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** Content pages and video, geography questions, how/why answers, the orb preview, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class ContentPagesAndQuestionsTest : ProgramTest() {
    /** Runs the program, laying it out, until [label] shows. */
    private fun laidOut(label: String, seconds: Int = 30) = settleUntil(seconds) { layout(); label in texts() }

    /** Runs the program, laying it out and scrolling its lists down, until [label] shows. */
    private fun scrolledTo(label: String, seconds: Int = 30) = settleUntil(seconds) {
        // Lays out first, so that newly composed nodes show in texts().
        layout()
        // Only while the label is missing, every scrollable node is scrolled 300 down; horizontal
        // scrolling is left at 0.
        if (label !in texts()) nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.forEach { it(0f, 300f) }
        label in texts()
    }

    /** Taps [label] once it shows in the laid-out program. */
    private fun go(label: String) {
        // On failure, the message lists what was on screen.
        assertTrue("$label not in ${texts()}", laidOut(label))
        tap(label)
    }

    /**
     * When several nodes share the description, the last in node order is taken.
     */
    private fun described(desc: String) = nodes().lastOrNull { desc in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun tapDescribed(desc: String) {
        assertTrue("$desc not in ${nodes().map { it.config }}", settleUntil { layout(); described(desc) != null })
        // Invokes the click directly through semantics; this throws if the node has no click
        // action.
        described(desc)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(text: String) {
        // Waits for any text field, then sets the text of the last one, replacing whatever it
        // held.
        assertTrue(settleUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /**
     * Opens the program's own content database by its file name; each caller must close it.
     */
    private fun contentDb(activity: MainActivity) = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()

    /** A signed-in guest on the home map, once the map has its pathways, finds [pathway] with the search and opens its shelf. */
    private fun shelf(pathway: String): MainActivity {
        val activity = signedInGuest(features = intArrayOf())
        val db = contentDb(activity)
        // Waits up to 150 for both the map's tiles and its orbs to be stored before the search is
        // used.
        assertTrue(settleUntil(150) { runBlocking { db.tileDao().observeMapTiles().first().isNotEmpty() && db.orbDao().observeMapOrbs().first().isNotEmpty() } })
        db.close()
        tapDescribed(activity.getString(xyz.calvevan.app.R.string.cd_pathway_search))
        type(pathway)
        // Search results show as the pathway name followed by " >".
        assertTrue(laidOut("$pathway >"))
        tap("$pathway >")
        return activity
    }

    /** Enrols in Rivers of the World from its shelf. */
    private fun enrolled(): MainActivity {
        val activity = shelf("Rivers of the World")
        // The shelf's start button appears only once the shelf has loaded.
        assertTrue(laidOut(activity.getString(UtilR.string.btn_start_pathway)))
        tap(activity.getString(UtilR.string.btn_start_pathway))
        // Enrolment is done once the start-learning button shows.
        assertTrue(laidOut(activity.getString(UtilR.string.btn_start_learning)))
        return activity
    }

    /**
     * Starts the first path session on Rivers of the World: its orb (the Nile) opens with its intro page, whose
     * points are revealed before it leads to the orb's page.
     */
    private fun riversSession(): MainActivity {
        val activity = enrolled()
        tap(activity.getString(UtilR.string.btn_start_learning))
        go(activity.getString(UtilR.string.btn_learn_orb))
        // Taps each of the intro's points in turn by its text, revealing them one by one.
        page("rivers.nile.intro")["intro"].forEach { go(it.asText()) }
        go(activity.getString(UtilR.string.btn_start))
        return activity
    }

    /**
     * The "data" object of the server's content node for that name; the `!!` fails the test if
     * there is no such node.
     */
    private fun page(name: String) = server.content.node(nameId(name))!!["data"]

    /**
     * A session's intro page, its points revealed, leads to the orb's markdown page, which shows the page's
     * text; reading it to its end and going on records the page as read.
     */
    @Test
    fun contentPagesAreShownAndRead() {
        val activity = riversSession()
        val markdown = page("rivers.nile.p1")["markdownContent"].asText()
        assertTrue(laidOut("A river through the desert"))
        // The first line of the page that starts with "The " must show with its bold asterisks
        // removed, as the rendered markdown has no markers.
        assertTrue(markdown.lines().first { it.startsWith("The ") }.replace("**", "") in texts())
        assertTrue(scrolledTo(activity.getString(UtilR.string.btn_next)))
        tap(activity.getString(UtilR.string.btn_next))
        val db = contentDb(activity)
        // Reading to the end and tapping next must set the page's lastRead.
        assertTrue(settleUntil { runBlocking { db.markdownPageDao().get(nameId("rivers.nile.p1"))?.lastRead } != null })
        db.close()
    }

    /** An orb of the enrolled pathway's shelf opens its preview, which shows the orb's pages and plays its video; its close button leads back to the map. */
    @Test
    fun orbPreviewShowsTheOrbsPages() {
        enrolled()
        // Opens the tile by its title, then the Deltas orb within it.
        go("Rivers shape the land")
        go("Deltas")
        val markdown = page("rivers.delta.p2")["markdownContent"].asText()
        assertTrue(scrolledTo(markdown))
        // the video plays its stream with the transcript's captions
        assertTrue(laidOut("Deltas (1/3)"))
        tapDescribed("close")
        // The close button returns to the map, which shows its branding text.
        assertTrue(laidOut(app.getString(xyz.calvevan.app.R.string.map_branding_top)))
    }

    /**
     * After the Nile's page and its first two questions, the geography question is answered on its map by
     * tapping Egypt and Sudan; the answer counts as correct. The orb ends with its summary page.
     */
    @Test
    fun geographyQuestionIsAnsweredOnTheMap() {
        val activity = riversSession()
        assertTrue(scrolledTo(activity.getString(UtilR.string.btn_next)))
        tap(activity.getString(UtilR.string.btn_next))
        // Answers the Nile's first two questions by their answer texts.
        go("The Mediterranean Sea")
        go(activity.getString(UtilR.string.btn_continue))
        go("The White Nile")
        // Waits for the first line of the geography question before tapping the map.
        page("rivers.nile.geo")["geoCountryQuestion"][0].asText().let { assertTrue("$it not in ${texts()}", laidOut(it)) }
        tapMap(LatLng(26.0, 30.0))
        tapMap(LatLng(15.0, 30.0))
        go(activity.getString(UtilR.string.btn_finished))
        go(activity.getString(UtilR.string.btn_next))
        val db = contentDb(activity)
        // The answer counts as correct once the review's correct total reaches 1.
        assertTrue(settleUntil { runBlocking { db.multiReviewDao().get(nameId("rivers.nile.geo"))?.totalCorrectCount } == 1 })
        // after the last question the orb's summary page, its points revealed, records its reading
        go(activity.getString(UtilR.string.btn_remembered))
        page("rivers.nile.summary")["summary"].forEach { go(it.asText()) }
        go(activity.getString(UtilR.string.btn_next))
        assertTrue(settleUntil { runBlocking { db.summaryPageDao().get(nameId("rivers.nile.summary"))?.lastRead } != null })
        db.close()
    }

    /** The stand-in's user of the account signed in on the device. */
    private fun user() = runBlocking {
        val accounts = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()
        // Gives null when no account is stored on the device; the server's lookup is then made
        // with a null key.
        accounts.accountDao().getAccount()?.userId.also { accounts.close() }
    }.let { server.accounts.users[it] }

    /**
     * With the pathway's first tile learned, the next session opens the Deltas orb with its video, which
     * plays to its end, then its page and question, then its how/why question. The answer reaches the server;
     * once graded there, the grade's push notification opens the result, which shows the grade.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp") // the order review's cards all in view
    fun howWhyAnswerIsGradedAndItsResultShown() {
        val activity = enrolled()
        val db = contentDb(activity)
        // as after learning the first tile
        runBlocking { db.tileDao().get(nameId("rivers.t1"))!!.let { db.tileDao().update(it.copy(progress = 1f, progressExcludingSuspended = 1f)) } }
        db.close()
        tap(activity.getString(UtilR.string.btn_start_learning))
        go(activity.getString(UtilR.string.btn_learn_orb))
        // Starts the orb's video; its reviews follow it.
        tapDescribed("Play")
        // the video's reviews: its deltas in order, its rivers matched to their seas (the first pair stands as the example)
        placeInOrder(page("rivers.delta.order")["orderItems"].map { it["label"].asText() })
        go(activity.getString(UtilR.string.btn_confirm))
        go(activity.getString(UtilR.string.btn_continue))
        // Taps the left item and then the right item of each remaining pair.
        page("rivers.delta.pairs")["matchPairsPairs"].drop(1).forEach { tap(it["left"].asText()); tap(it["right"].asText()) }
        go(activity.getString(UtilR.string.btn_confirm))
        go(activity.getString(UtilR.string.btn_continue))
        assertTrue(scrolledTo(page("rivers.delta.p2")["markdownContent"].asText()))
        assertTrue(scrolledTo(activity.getString(UtilR.string.btn_next)))
        tap(activity.getString(UtilR.string.btn_next))
        go("It slows down")
        val answer = "The river drops fine silt there, and the floods spread it over the land."
        assertTrue(laidOut(page("rivers.delta.howwhy")["question"].asText()))
        type(answer)
        go(activity.getString(UtilR.string.btn_submit_for_scoring))
        go(activity.getString(UtilR.string.btn_continue))
        val howWhy = nameId("rivers.delta.howwhy")
        // Waits up to 60 until the server's record for this question holds the typed answer. The
        // record is a pair whose first part is the JSON node.
        assertTrue(settleUntil(60) { layout(); user()?.progress?.get(howWhy)?.first?.get("latestAnswer")?.asText() == answer })

        // the person leaves the app; the server's grader grades the answer and a push message tells the device
        controller!!.pause().stop().destroy()
        // Holds the server's lock while editing the user record, so the edit does not interleave
        // with other code that synchronises on the server.
        synchronized(server) {
            // Each put returns the same node, so the grade fields are set in one chain.
            val graded = user()!!.progress[howWhy]!!.first.put("lastGraded", "${Instant.now()}").put("changed", "${Instant.now()}").put("gradedCount", 1)
                .put("correctnessScore", 2).put("factualScore", 2).put("criticalThinkingScore", 2).put("communicationScore", 1).put("evidenceScore", 1)
                .put("factualFeedback", "Both reasons are right.")
            // Stores the graded node back, paired with the current time.
            user()!!.progress[howWhy] = graded to Instant.now()
        }
        // Builds the messaging service and gives it a grade message carrying the question's id as
        // content_id.
        Robolectric.buildService(CalvevanRemoteNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("type", "how_why_grade").addData("id", "grade-1").addData("content_id", "$howWhy").build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits up to 10 for the grade notification to be posted.
        assertTrue(settleUntil(10) { notifications.allNotifications.isNotEmpty() })
        // back in the app, whose start syncs the grade, the person taps the notification
        val again = start()
        val content = contentDb(again)
        // Waits until the restarted app has synced the grade, which sets lastGraded.
        assertTrue(settleUntil(60) { runBlocking { content.howWhyDao().get(howWhy)?.lastGraded } != null })
        content.close()
        // Opens the data URI that the notification's intent carries, as a tap on it would.
        open(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent.dataString!!)
        assertTrue(laidOut(app.getString(ComponentsR.string.how_why_gold)))
        // The result must show both the server's feedback and the person's answer.
        assertTrue("Both reasons are right." in texts() && answer in texts())
    }
}
