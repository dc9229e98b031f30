/*
 * Base class for the job tests: it runs one API server per test class, starts MainActivity under
 * Robolectric, and reads and drives every window the program opens through Compose semantics.
 * start records the windows already open as stale, so nodes, texts, tap and the gesture helpers
 * see only this test's windows; end takes the activity down and clears StartScreen's static state,
 * which is also cleared before each test. Polling goes through settleUntil, which hands control to
 * StartScreen.settle and then reads the condition once more. signedInGuest and shelfOf build on
 * start to reach a signed-in guest.
 */
package xyz.calvevan.jobs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.drawToBitmap
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.standin.api.ApiServer
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/**
 * What the job tests share: the API stand-in for the class, MainActivity started as a
 * person starts it, and reading and tapping the program's windows (its modals stand in windows of their own).
 * A job test class extends it (with @RunWith, @GraphicsMode(NATIVE) and @Config(application = App::class)).
 */
abstract class ProgramTest {
    companion object {
        /**
         * Shared by every test in the class, so data one test creates stays there for later tests.
         */
        lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            // The base URL is published as a system property before any activity starts.
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    protected val app: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Set by start; while it is null end does nothing, and helpers that use !! throw.
     */
    protected var controller: ActivityController<MainActivity>? = null

    /** Windows of earlier tests' activities, which Robolectric keeps. */
    private var stale = emptySet<View>()

    @Before
    fun forgetStaticStateBefore() = StartScreen.forgetStaticState()

    /** The activity's screens (and their animations) end with the test. */
    @After
    fun end() {
        // Walks the lifecycle down in order, pause, stop, destroy, so the screens and their
        // animations end with the test.
        controller?.pause()?.stop()?.destroy()
        StartScreen.forgetStaticState()
    }

    private fun windows(): List<View> {
        // Reads WindowManagerGlobal's hidden mViews list by reflection: the root view of every
        // window added, dialogs and popups included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /**
     * A ViewRootForTest ends the descent; other groups are searched child by child.
     */
    private fun roots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of every window this test's activity shows. */
    protected fun nodes(): List<SemanticsNode> =
        (windows() - stale).flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Lays the windows' compositions out, as a frame would: Robolectric draws no frames, and a lazy list
     * or pager composes its items only in layout.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    protected fun layout() = windows().flatMap(::roots).forEach { it.measureAndLayoutForTest() }

    /** Draws the activity's window and lays every window out, as frames would. */
    protected fun draw() {
        // drawToBitmap throws for a view not laid out yet; runCatching drops that so polling loops
        // go on.
        runCatching { controller!!.get().window.decorView.drawToBitmap() }
        // Lays out every window, stale ones too.
        layout()
    }

    /**
     * The last node showing the label is the topmost window's.
     */
    protected fun bounds(label: String) = nodes().last { label in it.texts() }.boundsInWindow

    /**
     * Drags with a finger from [from] towards [to] (read anew at each step, as an eye follows the list), in small steps as a
     * hand moves, and lets go there.
     */
    protected fun drag(from: Offset, to: () -> Offset) {
        val view = controller!!.get().window.decorView
        // One down time serves the whole gesture, while each event reads its own time.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Offset) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            view.dispatchTouchEvent(event)
            // Each event is followed by 50 ms of main-looper time and a layout, so the list moves
            // before the next position is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layout()
        }
        send(MotionEvent.ACTION_DOWN, from)
        (1..14).forEach { send(MotionEvent.ACTION_MOVE, lerp(from, to(), minOf(1f, it / 10f)) + Offset(0f, it % 2f)) }
        send(MotionEvent.ACTION_UP, to())
    }

    /**
     * Answers an order review as a person does: drags its cards ([items], in their right order) one by one into the list,
     * each to its place among those placed.
     */
    protected fun placeInOrder(items: List<String>) {
        val placeholder = app.getString(ComponentsR.string.review_order_placeholder)
        assertTrue(settleUntil { draw(); placeholder in texts() })
        val placed = mutableListOf<String>()
        repeat(items.size) {
            // the session's bars come in after the page: the cards stand still once they are laid out
            var at = Offset.Zero
            // Sums the cards' top-left corners and loops until two reads agree; since at starts at
            // zero, two draws are needed unless the sum is zero.
            assertTrue(settleUntil { draw(); val now = nodes().filter { n -> n.texts().any { it in items } }.map { it.boundsInWindow.topLeft }.fold(Offset.Zero, Offset::plus); (now == at).also { at = now } })
            // The next card is the first unplaced one in right order that is shown.
            val card = items.first { it !in placed && it in texts() }
            // The card goes above the first placed card that follows it in right order: for A, B,
            // C with C placed, B goes to C's top and takes C's index.
            val before = placed.firstOrNull { items.indexOf(it) > items.indexOf(card) }
            val last = placed.lastOrNull()
            // The placeholder is measured only before the first drag, while it still shows.
            val empty = if (last == null) bounds(placeholder).center else null
            drag(bounds(card).center) {
                // Targets in turn: three pixels below the next card's top, else thirty below the
                // last placed card, else the placeholder's centre.
                before?.let { bounds(it).topCenter + Offset(0f, 3f) } ?: last?.let { bounds(it).bottomCenter + Offset(0f, 30f) } ?: empty!!
            }
            // Mirrors the drop so the next card's target follows the intended order.
            placed.add(before?.let { placed.indexOf(it) } ?: placed.size, card)
        }
    }

    /** Taps the shown map, once its style has loaded, where it shows [place]. */
    protected fun tapMap(place: LatLng) {
        fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var map: MapLibreMap? = null
        // getMapAsync is called on every poll and its callback stores the map; the wait lasts up
        // to 60 seconds, until the style has loaded.
        assertTrue(settleUntil(60) { draw(); find(controller!!.get().window.decorView)?.getMapAsync { map = it }; map?.style != null })
        val at = map!!.projection.toScreenLocation(place)
        val time = SystemClock.uptimeMillis()
        // A down and an up with the same time go straight to the MapView, a tap without movement.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { find(controller!!.get().window.decorView)!!.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x, at.y, 0)) }
        // A condition that never holds makes settleUntil run the full two seconds, time for the
        // map to answer the tap.
        settleUntil(2) { false }
    }

    /** Touches the element that shows [label] as a finger does, held for a second when [long] (a long-press button answers touches only). */
    protected fun touch(label: String, long: Boolean = false) {
        assertTrue("$label not in ${texts()}", settleUntil { draw(); label in texts() })
        // Targets the centre of the topmost node showing the label.
        val at = nodes().last { label in it.texts() }.boundsInWindow.center
        val view = controller!!.get().window.decorView
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
            // the button's gesture reads the press before it sees the release
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // the long press is timed on the clock of the wall
            if (long && action == MotionEvent.ACTION_DOWN) settleUntil(1) { false }
        }
    }

    /**
     * A node without Text gives an empty list.
     */
    protected fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    protected fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** Runs the program until [done] or [seconds] pass; whether [done]. */
    protected fun settleUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        // StartScreen.settle runs the program for up to the given seconds or until done holds.
        StartScreen.settle(seconds, done)
        // done is read again after settling, so the result reflects the state on return.
        return done()
    }

    /**
     * Unlike sees in the test classes, it does not draw between polls.
     */
    protected fun shows(label: String, seconds: Int = 30) = settleUntil(seconds) { label in texts() }

    /** Taps the element that shows [label] once it shows (the topmost window's, when two do). */
    protected fun tap(label: String) {
        assertTrue("$label not in ${texts()}", shows(label))
        // The last clickable match is the topmost window's; last throws NoSuchElementException
        // when no clickable node shows the label.
        nodes().last { label in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Opens [link] in the running program, as a tap on a link to the program's host does. */
    protected fun open(link: String) {
        // newIntent hands the VIEW intent to the running activity instead of starting a new one.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The features of the retention experiment the stand-in runs today. */
    protected fun features(vararg ids: Int) {
        (server.world["retentionExperiments"][0] as ObjectNode).putArray("features").apply { ids.forEach { add(it) } }
    }

    /** Starts MainActivity (by [link] when given, a VIEW intent); [onboarded]: as after a finished onboarding, on the sign-up page. */
    protected fun start(link: String? = null, onboarded: Boolean = true): MainActivity {
        // commit writes synchronously, so the preference is stored before the activity starts.
        if (onboarded) app.getSharedPreferences("SettingsV2", Context.MODE_PRIVATE).edit().putBoolean("obc", true).commit()
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Windows open now belong to earlier tests and are left out of nodes.
        stale = windows().toSet()
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        // setup takes the activity through create, start and resume; the controller is kept for
        // end and the gesture helpers.
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
    }

    /**
     * Starts MainActivity after a finished onboarding and signs up with the guest button; the stand-in's
     * retention experiment gives the news feed as home page unless [features] are given.
     */
    protected fun signedInGuest(link: String? = null, features: IntArray = intArrayOf(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id,
        RetentionExperimentFeature.NEWS_FEED.id, RetentionExperimentFeature.GATING_FIRST_7_CRANES.id, RetentionExperimentFeature.REVIEWS_BEFORE_SESSION.id,
        RetentionExperimentFeature.NEWS_FEED_START_PAGE.id)): MainActivity {
        // Written into the server's experiment before the activity starts.
        features(*features)
        val activity = start(link)
        // Signs up with the guest button on the sign-up page the onboarded start leads to.
        tap(activity.getString(UtilR.string.onboarding_create_account_guest))
        return activity
    }

    /** A signed-in guest on the home map (retention [features] without the news-feed start page) finds [pathway] with the map's search and opens its shelf. */
    protected fun shelfOf(pathway: String, features: IntArray = intArrayOf(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id)): MainActivity {
        val activity = signedInGuest(features = features)
        val content = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()
        // Waits up to 120 seconds until the pathway, found by title, is in the local content
        // database.
        assertTrue(settleUntil(120) { runBlocking { content.pathwayDao().findPathwayByTitle(pathway).isNotEmpty() } })
        content.close()
        val search = activity.getString(AppR.string.cd_pathway_search)
        // Found by content description, the last match preferred.
        fun button() = nodes().lastOrNull { search in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(settleUntil { button() != null })
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(settleUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        // Types the title into the last text field shown.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pathway))
        assertTrue(settleUntil { draw(); "$pathway >" in texts() })
        // A result reads as the title followed by a space and >.
        tap("$pathway >")
        return activity
    }
}
