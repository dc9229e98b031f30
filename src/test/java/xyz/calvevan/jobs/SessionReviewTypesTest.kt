/*
 * Covers the answerable review types of a path session end to end: order, match pairs, cloze,
 * active recall, map markers and active recall plus. Each test enrols a signed-in guest through
 * the map search and marks one tile or orb as learnt directly in the content database. It then
 * starts a path session and drives the screens through semantics nodes: it reads texts, taps
 * labels, calls OnClick and SetText actions, and taps the map. The expected labels and answers
 * come from the server's content nodes. Success is read back from the review row's counts of right
 * and wrong answers.
 */
package xyz.calvevan.jobs

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** The review types of a session that LearningSessionsTest does not reach, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h1400dp")
class SessionReviewTypesTest : ProgramTest() {
    /**
     * Draws before each check, so texts() reflects the latest composition; it returns whether the
     * label appeared within the given seconds.
     */
    private fun sees(label: String, seconds: Int = 30) = settleUntil(seconds) { draw(); label in texts() }

    /**
     * Fails with the visible texts listed, which shows which page the session stopped on.
     */
    private fun go(label: String) {
        assertTrue("$label not in ${texts()}", sees(label))
        tap(label)
    }

    /** Taps [label] until [next] shows, as a person does: a page ignores taps while it comes in. */
    private fun goUntil(label: String, next: String) =
        assertTrue("$next not in ${texts()}", settleUntil { draw(); if (label in texts()) tap(label); sees(next, 1) })

    /**
     * Matches a whole entry of the node's content-description list, not a substring; orEmpty lets
     * nodes without a description never match, and lastOrNull takes the last matching node.
     */
    private fun described(desc: String) = nodes().lastOrNull { desc in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun tapDescribed(desc: String) {
        assertTrue("$desc not shown", settleUntil { draw(); described(desc) != null })
        // Invokes the node's click action directly, so no pointer position is needed.
        described(desc)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Every call builds a new Room instance over the program's content file, and each caller
     * closes it.
     */
    private fun contentDb() = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()

    /** A signed-in guest on the home map enrols in [pathway] from its shelf, found with the map's search. */
    private fun enrolled(pathway: String): MainActivity {
        // An empty feature array keeps the guest out of every experiment feature.
        val activity = signedInGuest(features = intArrayOf())
        val db = contentDb()
        // The map's tiles and orbs must be stored before searching, and the first load may take up
        // to 150 s.
        assertTrue(settleUntil(150) { runBlocking { db.tileDao().observeMapTiles().first().isNotEmpty() && db.orbDao().observeMapOrbs().first().isNotEmpty() } })
        db.close()
        tapDescribed(activity.getString(xyz.calvevan.app.R.string.cd_pathway_search))
        assertTrue(settleUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        // The search field is found as the last node that accepts text, and the pathway name is
        // set into it.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pathway))
        // The search result's label is the pathway name followed by " >".
        go("$pathway >")
        go(activity.getString(UtilR.string.btn_start_pathway))
        // The shelf's start-learning button shows only once enrolment is done, which is the
        // returned activity's state.
        assertTrue(sees(activity.getString(UtilR.string.btn_start_learning)))
        return activity
    }

    /** Starts a path session on the pathway [enrolled] in, whose tile or orb [learnt] stands learnt (as after its sessions). */
    private fun pathSession(activity: MainActivity, learnt: String) {
        val db = contentDb()
        runBlocking {
            // A name is either a tile or an orb: the DAO that lacks it returns null and is
            // skipped. Both progress fields are set to 1, so the name counts as learnt whether or
            // not suspended items are excluded.
            db.tileDao().get(nameId(learnt))?.let { db.tileDao().update(it.copy(progress = 1f, progressExcludingSuspended = 1f)) }
            db.orbDao().get(nameId(learnt))?.let { db.orbDao().update(it.copy(progress = 1f, progressExcludingSuspended = 1f)) }
        }
        db.close()
        tap(activity.getString(UtilR.string.btn_start_learning))
        // Starting learning shows the orb offer first, and tapping it opens the session.
        go(activity.getString(UtilR.string.btn_learn_orb))
    }

    /** The answers of the review [name] the device holds: right and wrong. */
    private fun answered(name: String): Pair<Int, Int>? {
        val db = contentDb()
        // Returns null while the review row does not exist yet. Callers compare the result with (1
        // to 0), which means one right answer and no wrong ones.
        return runBlocking { db.multiReviewDao().get(nameId(name))?.let { it.totalCorrectCount to it.totalIncorrectCount } }.also { db.close() }
    }

    /**
     * Order and match pairs: with the first tile of Rivers of the World learnt, the path session opens the Deltas orb;
     * after its video come the video's reviews. The deltas dragged into the list from the smallest to the largest are
     * graded right, and so are the rivers matched to their seas; the device holds both answers.
     */
    @Test
    fun orderAndMatchPairsAreAnswered() {
        val activity = enrolled("Rivers of the World")
        pathSession(activity, "rivers.t1")
        tapDescribed("Play")
        // The labels are read from the server's content node in the order it lists them.
        val items = server.content.node(nameId("rivers.delta.order"))!!["data"]["orderItems"].map { it["label"].asText() }
        placeInOrder(items)
        go(activity.getString(UtilR.string.btn_confirm))
        go(activity.getString(UtilR.string.btn_continue))
        // Polls because the answer is written after the continue tap.
        assertTrue(settleUntil { answered("rivers.delta.order") == (1 to 0) })
        // the first pair stands matched as the example
        server.content.node(nameId("rivers.delta.pairs"))!!["data"]["matchPairsPairs"].drop(1).forEach {
            // Each remaining pair is matched by tapping its left text and then its right text.
            tap(it["left"].asText())
            tap(it["right"].asText())
        }
        go(activity.getString(UtilR.string.btn_confirm))
        go(activity.getString(UtilR.string.btn_continue))
        // The pairs review is graded only if every pair after the example was matched right.
        assertTrue(settleUntil { answered("rivers.delta.pairs") == (1 to 0) })
    }

    /** Order: after a long press on the order review's empty list, where its cards go, a card still drags into it. */
    @Test
    fun orderReviewBearsALongPressOnItsEmptyList() {
        val activity = enrolled("Rivers of the World")
        pathSession(activity, "rivers.t1")
        tapDescribed("Play")
        val placeholder = app.getString(ComponentsR.string.review_order_placeholder)
        // The long press lands on the placeholder text, which the empty list shows where its cards
        // go.
        touch(placeholder, long = true)
        val items = server.content.node(nameId("rivers.delta.order"))!!["data"]["orderItems"].map { it["label"].asText() }
        // The card is the first order item currently visible on screen.
        val card = items.first { it in texts() }
        placeInOrder(listOf(card))
        // The placeholder must vanish and the card must stay visible, which shows the drop took
        // effect after the long press.
        assertTrue(texts().toString(), settleUntil { draw(); placeholder !in texts() && card in texts() })
    }

    /** Cloze: in How Memory Works, with its first tile learnt, the Sleep orb's page leads to its cloze, revealed and remembered. */
    @Test
    fun clozeIsRevealedAndRemembered() {
        val activity = enrolled("How Memory Works")
        pathSession(activity, "memory.t1")
        // The page's Next is tapped repeatedly until the cloze's tap-to-reveal text shows.
        goUntil(activity.getString(UtilR.string.btn_next), app.getString(ComponentsR.string.default_tap_to_reveal))
        tap(app.getString(ComponentsR.string.default_tap_to_reveal))
        go(activity.getString(UtilR.string.btn_remembered))
        // The name is the cloze's review, memory.sleep.cloze, which is not the learnt tile.
        assertTrue(settleUntil { answered("memory.sleep.cloze") == (1 to 0) })
    }

    /**
     * Active recall, map markers: in Rivers of the World, with the Nile learnt, the Amazon's page leads to its
     * question, revealed and remembered, then to its map, where the cities are placed along the river from the sea up.
     */
    @Test
    fun activeRecallAndMapMarkersAreAnswered() {
        val activity = enrolled("Rivers of the World")
        pathSession(activity, "rivers.nile")
        // The Amazon intro's texts are tapped one by one, in the order the content lists them.
        server.content.node(nameId("rivers.amazon.intro"))!!["data"]["intro"].forEach { go(it.asText()) }
        // Start may be ignored while the page is coming in, so it is repeated until Next shows.
        goUntil(activity.getString(UtilR.string.btn_start), activity.getString(UtilR.string.btn_next))
        goUntil(activity.getString(UtilR.string.btn_next), app.getString(ComponentsR.string.default_tap_to_reveal))
        tap(app.getString(ComponentsR.string.default_tap_to_reveal))
        go(activity.getString(UtilR.string.btn_remembered))
        assertTrue(settleUntil { answered("rivers.amazon.recall") == (1 to 0) })

        val markers = server.content.node(nameId("rivers.amazon.markers"))!!["data"]
        // The first line of the marker question shows that the map review has opened.
        assertTrue(sees(markers["geoMarkerQuestion"][0].asText()))
        // The markers are placed at the content's own coordinates, in the order the content lists
        // them.
        markers["geoMarkerMarkers"].forEach { tapMap(LatLng(it["lat"].asDouble(), it["lng"].asDouble())) }
        go(activity.getString(UtilR.string.btn_finished))
        go(activity.getString(UtilR.string.btn_next))
        assertTrue(settleUntil { answered("rivers.amazon.markers") == (1 to 0) })
    }

    /**
     * Active recall plus: in How Memory Works, with its first orb learnt, the forgetting curve's page and video lead
     * to its open question; the answer typed, submitted and rated right is what the device keeps.
     */
    @Test
    fun activeRecallPlusAnswerIsKept() {
        val activity = enrolled("How Memory Works")
        // memory.spacing is the orb that is marked learnt here.
        pathSession(activity, "memory.spacing")
        go(activity.getString(UtilR.string.btn_next))
        tapDescribed("Play")
        val answer = "Most is lost soon after learning; then the loss slows."
        assertTrue(settleUntil { draw(); nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        // The open answer is typed by setting text on the last editable node.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(answer))
        go(activity.getString(UtilR.string.btn_submit_answer))
        go(activity.getString(UtilR.string.review_arplus_btn_got_right))
        // Both self-rating steps must be confirmed before the answer is recorded.
        go(activity.getString(UtilR.string.review_arplus_btn_no_cheating))
        assertTrue(settleUntil { answered("memory.forgetting.plus") == (1 to 0) })
        val db = contentDb()
        // Beyond the counts, the exact typed text must be stored as lastOpenAnswer.
        assertTrue(runBlocking { db.multiReviewDao().get(nameId("memory.forgetting.plus"))!!.lastOpenAnswer } == answer)
        db.close()
    }
}
