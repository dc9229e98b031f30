/*
 * Drives the program on a 411x891 dp screen through the home map and a pathway's shelf. It enrols
 * from the shelf and counts the map's pixels in the pathway's colour, and it upgrades, rates,
 * pauses and resets enrolments. onTheMap signs a guest in and finds its server id by comparing
 * user keys before and after. It can also seed enrolments and restart the activity, and it clicks
 * the tour away. openShelf then types a title into the map's search and taps the matching row.
 * Checks read `server`'s user and the device's content database through short-lived Room handles,
 * waiting with settleUntil for each side to catch up.
 */
package xyz.calvevan.jobs

import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.drawToBitmap
import androidx.room.Room
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.standin.api.User
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.app.R as AppR
import xyz.calvevan.theme.R as ThemeR
import jallalix.android.util.R as UtilR

/**
 * The home map and the pathway shelf, from App + MainActivity. A phone-sized
 * screen: on Robolectric's default 320x470 dp the map's first framing (the middle of all tiles, as wide as
 * they are) leaves the stand-in's two continents, ten rows apart, beyond its edges.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class HomeMapAndShelfTest : ProgramTest() {
    /**
     * Pathway record ids, used both as keys of a server user's enrolments and as keys of the
     * device's pathway records.
     */
    private val rivers = nameId("record.rivers")
    private val numbers = nameId("record.numbers")

    /** Runs the program, laying out its windows as drawing them would (Robolectric draws none; lists compose their rows in layout). */
    private fun laidOut(seconds: Int = 30, done: () -> Boolean) = settleUntil(seconds) {
        layout()
        done()
    }

    private fun laidOutTap(label: String) {
        // The failure lists the laid-out texts, showing what the page held instead.
        if (!laidOut { label in texts() }) fail("$label not in ${texts()}")
        tap(label)
    }

    /**
     * Counts only nodes with a click action whose description contains [label]. The last match
     * wins, and the result is null when none matches.
     */
    private fun described(label: String) = nodes().lastOrNull { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) && n.config.getOrNull(SemanticsActions.OnClick) != null
    }

    /** Taps the [nth] clickable element below the text [label] (the shelf's stars, switch and reset button carry no text). */
    private fun tapBelow(label: String, nth: Int = 0) {
        assertTrue("$label not shown", laidOut { label in texts() })
        val nodes = nodes()
        // Counts clickable nodes after the first node whose texts hold [label], in the order
        // nodes() returns them. For example, nth = 3 picks the fourth clickable below the label.
        // Indexing throws if fewer follow.
        nodes.drop(nodes.indexOfFirst { label in it.texts() } + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[nth]
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A guest signed up on the home map, past its app tour; [enrolled]: pathway records the account was
     * enrolled in elsewhere (at their first major version), which the program brings when it starts again.
     */
    private fun onTheMap(vararg enrolled: UUID): MainActivity {
        // Snapshot of the existing user ids, so the guest made by sign-up is the one new key.
        val others = server.accounts.users.keys.toSet()
        var activity = signedInGuest(features = intArrayOf())
        assertTrue(settleUntil { (server.accounts.users.keys - others).isNotEmpty() })
        // single() throws if sign-up produced more than one new user.
        guest = (server.accounts.users.keys - others).single()
        if (enrolled.isNotEmpty()) {
            // Waits until the device holds a record for every id to enrol, that is, until the
            // content sync has brought them.
            assertTrue(settleUntil(60) { enrolled.all { record(activity, it) != null } })
            // Then enrols each one on `server` at version 1 with `server`'s clock, apart from the
            // device.
            enrolled.forEach { user().enrolled[it] = 1 to server.now() }
            // Tears the activity down fully so that the next start brings the new enrolments,
            // which must show as enrolledMajorVersion 1 on the device.
            controller!!.pause().stop().destroy()
            activity = start()
            assertTrue(settleUntil(60) { enrolled.all { record(activity, it)?.enrolledMajorVersion == 1 } })
        }
        // Waits up to 60 s for the tour to appear at all.
        assertTrue(settleUntil(60) { described("app tour") != null })
        // Keeps tapping while a tour button appears within 5 s, so any number of tour steps is
        // passed, and the loop ends after 5 s with none.
        while (settleUntil(5) { described("app tour") != null }) described("app tour")!!.config[SemanticsActions.OnClick].action!!.invoke()
        return activity
    }

    /** Opens the shelf of the pathway titled [title] through the map's pathway search. */
    private fun openShelf(activity: MainActivity, title: String) {
        // The search button is found by its content description, and `!!` fails the test at once
        // if the map has none.
        described(activity.getString(AppR.string.cd_pathway_search))!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The search field is recognised as a node that accepts SetText, and the last such node is
        // used.
        assertTrue(settleUntil(5) { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(title))
        // A search result's row reads the title followed by " >".
        laidOutTap("$title >")
    }

    /** The stand-in's account of this test's guest. */
    private lateinit var guest: UUID

    /**
     * Throws until onTheMap has set [guest], or if `server` has no such user.
     */
    private fun user(): User = server.accounts.users[guest]!!

    private fun record(activity: MainActivity, id: UUID): PathwayRecordEntity? = runBlocking {
        // A fresh handle is used for each read and closed before returning, and the result is null
        // when no record has that id.
        val db = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()
        db.pathwayRecordDao().get(id).also { db.close() }
    }

    /** Pixels of [colour] on the map above the half-open shelf (the window's upper two fifths). */
    private fun mapPixels(activity: MainActivity, colour: Int): Int {
        // Lays out for three seconds, so the map settles before it is drawn.
        laidOut(3) { false }
        val bitmap = activity.window.decorView.drawToBitmap()
        // Counts exact colour matches only, in the pixel rows from 0 up to two fifths of the
        // height. For example, a height of 1000 px scans rows 0 to 399.
        return (0 until bitmap.height * 2 / 5).sumOf { y -> (0 until bitmap.width).count { x -> bitmap.getPixel(x, y) == colour } }
    }

    /** A pathway enrolled from its shelf gets its tiles drawn on the map in its colour (solid borders for the dashed ones). */
    @Test
    fun enrolledPathwayTilesShowOnTheMap() {
        val activity = onTheMap()
        openShelf(activity, "Rivers of the World")
        val colour = Color.parseColor("#3f8fbf")
        // The pixels already in this colour before enrolment are the baseline.
        val before = mapPixels(activity, colour)
        laidOutTap(activity.getString(UtilR.string.btn_start_pathway))
        // Waits for the shelf's rating title before checking that `server` recorded version 1.
        assertTrue(laidOut { activity.getString(ThemeR.string.rate_pathway_title) in texts() })
        assertEquals(1, user().enrolled[rivers]?.first)
        val after = mapPixels(activity, colour)
        // Needs more than 20% over the baseline: 500 before needs more than 600 after. Integer
        // division makes a baseline under 5 need only any increase, as 4 * 6 / 5 = 4.
        assertTrue("$before -> $after", after > before * 6 / 5)
    }

    /**
     * On the shelf of a pathway the account was enrolled in at its first major version, "Update now" moves
     * the enrolment to the latest version; on another enrolled pathway's shelf the learner rates it (kept on
     * the device for the progress sync), pauses it (on the server and the device) and resets it, which
     * unenrols it, so that its shelf offers "Start pathway" again.
     */
    @Test
    fun shelfUpgradesRatesPausesAndResets() {
        // Both pathways are enrolled at version 1 and already on the device before the shelves are
        // opened.
        val activity = onTheMap(numbers, rivers)
        openShelf(activity, "Numbers in Nature")
        laidOutTap(activity.getString(UtilR.string.btn_update_now))
        // Update now must move both `server` and the device to version 2.
        assertTrue(settleUntil { user().enrolled[numbers]?.first == 2 && record(activity, numbers)?.enrolledMajorVersion == 2 })

        openShelf(activity, "Rivers of the World")
        // Taps the fourth clickable below the rating title, and the check below expects the rating
        // 4.
        tapBelow(activity.getString(ThemeR.string.rate_pathway_title), nth = 3)
        // The rating is keyed by the record's contentItemId, not by the record id.
        val pathway = record(activity, rivers)!!.contentItemId
        assertTrue(settleUntil { runBlocking {
            val db = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()
            // The handle is closed before the comparison, whatever the rating holds.
            db.contentRating().get(pathway)?.rating.also { db.close() } == 4
        } })

        tapBelow(activity.getString(AppR.string.pause_pathway_title))
        // Pausing must show both on `server` (suspended) and in the device's record.
        assertTrue(settleUntil { rivers in user().suspended && record(activity, rivers)!!.suspended })

        tapBelow(activity.getString(AppR.string.reset_pathway_title))
        // Resetting must remove the server enrolment and clear the device's enrolledMajorVersion.
        assertTrue(settleUntil { rivers !in user().enrolled && record(activity, rivers)!!.enrolledMajorVersion == null })
        assertTrue(laidOut { activity.getString(UtilR.string.btn_start_pathway) in texts() })
    }
}
