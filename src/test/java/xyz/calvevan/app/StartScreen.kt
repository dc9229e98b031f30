/*
 * Reads the running activity through Compose semantics. It walks the decor view for Compose roots
 * and collects their merged semantics nodes. Each node's text and editable text are used for
 * reading, and its click and set-text actions for tapping and typing. settle advances
 * Robolectric's main looper in 100 ms steps while real time passes for background threads, and
 * guestToMap chains settle, texts and tap into the start path. forgetStaticState resets static
 * state by reflection and must run before and after each test that starts the App.
 */
package xyz.calvevan.app

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.work.impl.WorkManagerImpl
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import xyz.calvevan.components.geomap.GeoMapStyle
import xyz.calvevan.components.geomap.MapTileSource
import jallalix.android.util.R as UtilR

/** What the start and its test read from the running activity: texts, taps, a PNG of the window. */
object StartScreen {
    /**
     * Depth-first over the view tree: a Compose root is taken whole without searching its
     * children, other groups recurse into every child, and leaf views add nothing.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Merged nodes are used, so a button's label text is reported on the clickable node itself,
     * which tap relies on.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * A node's Text may hold several strings, and a field's editable text is added after them, so
     * one node can yield none, one or several texts.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Blank strings are dropped, so an empty field adds nothing to the list.
     */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { it.texts() }.filter { it.isNotBlank() }

    /** Runs the main looper (its clock too, for frames and animations) and lets the background work go on until [done] or [seconds] pass. */
    fun settle(seconds: Int = 20, done: () -> Boolean = { false }) {
        // A wall-clock deadline, 20 seconds by default; done is checked only after a step, so even
        // a condition that already holds costs one 100 ms looper step.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused looper's clock by 100 ms and runs whatever falls due in
            // that span, which lets frames and animation timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The real sleep gives threads outside the main looper time to run between steps.
            Thread.sleep(100)
        }
    }

    /** Taps the clickable element whose text is [label]. */
    fun tap(activity: Activity, label: String) {
        // Takes the first node that both shows the label and has a click action; throws
        // NoSuchElementException when no node does.
        val node = nodes(activity).first { label in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the semantics click action directly, with no touch coordinates involved.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * From a new install's landing page, as a person goes: the onboarding pages, an experiment's goal
     * page, the guest sign-up; then waits for the map. [show] gets each page's name before it is left.
     */
    fun guestToMap(activity: Activity, show: (String) -> Unit = {}): Boolean {
        val letsGo = activity.getString(UtilR.string.btn_lets_go)
        val next = activity.getString(UtilR.string.btn_next)
        val guest = activity.getString(UtilR.string.onboarding_create_account_guest)
        val branding = activity.getString(R.string.map_branding_top)

        settle { letsGo in texts(activity) }
        // the retention experiment's flags arrive from the API; a flag that flips restarts the pages
        settle(5)
        show("landing")
        tap(activity, letsGo)
        // Taps Next until a 3-second wait shows no Next button, so any number of onboarding pages
        // is walked.
        while (true) {
            settle(3) { next in texts(activity) }
            if (next !in texts(activity)) break
            show("onboarding")
            tap(activity, next)
        }
        // an experiment's goal page (the stand-in runs retention experiment 1): a person picks a goal
        val goal = activity.getString(R.string.exp_22_learning_goal_btn_0)
        // Tapped only when the goal page is showing; otherwise this step is skipped.
        if (goal in texts(activity)) {
            show("goal")
            tap(activity, goal)
        }
        // the guest choice: on an experiment's last onboarding page (its skip), then on the sign-up page
        repeat(2) {
            settle { guest in texts(activity) || branding in texts(activity) }
            if (guest in texts(activity)) {
                show("guest")
                val before = texts(activity)
                tap(activity, guest)
                // Waits for the texts to change from those seen before the tap, so the next round
                // does not find the same page's guest button again.
                settle { texts(activity) != before }
            }
        }
        // Allows up to 120 seconds for the map; settle returns nothing, so the result is read
        // again afterwards.
        settle(120) { branding in texts(activity) }
        return branding in texts(activity)
    }

    /** Types [text] into the screen's (first) text field. */
    fun type(activity: Activity, text: String) {
        // Takes the first node with a set-text action; throws NoSuchElementException when the
        // screen has no field.
        val node = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    fun png(activity: Activity, name: String): File {
        // The path is relative to the working directory; mkdirs creates target/start when it is
        // missing, and an existing file of the same name is overwritten.
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        // Draws the decor view into a bitmap; PNG is lossless, so the quality of 100 has no
        // effect.
        file.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * WorkManager's instance and FileProvider's roots are static and outlive a Robolectric test, its App
     * and its data directory: a test that starts the App calls this before and after, so that it is not
     * served by another test's (nor leaves its own to the next).
     */
    fun forgetStaticState() {
        // Both static instance fields are set to null by reflection; if a field name does not
        // exist in the WorkManagerImpl in use, getDeclaredField throws NoSuchFieldException.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Compose's main dispatcher (with its frame clock) and its signal for applying snapshot writes
        // live once a JVM, while each test gets a new Choreographer and an emptied main looper: what
        // was pending when an earlier test ended is lost and nothing recomposes (a tap opens no page).
        // They get this test's Choreographer and forget what was pending.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Sets a private field declared on the object's own class; getDeclaredField does not find
        // a field inherited from a superclass.
        fun set(on: Any, name: String, value: Any) = on.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(on, value)
        set(main, "choreographer", Choreographer.getInstance())
        set(main.frameClock, "choreographer", Choreographer.getInstance())
        set(main, "scheduledTrampolineDispatch", false)
        set(main, "scheduledFrameDispatch", false)
        val snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        (snapshots.getDeclaredField("sent").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        // The map's styles and tile files name the API host once a JVM, when their enums load (a device's process
        // has one host), while each test class runs a stand-in of its own: they get this test's host.
        val host = System.getProperty("calvevan.server") ?: return
        // Only fields named styleUri or url are rewritten: each keeps the path of its old value
        // under the property's base, and any query or fragment of the old value is dropped.
        for (e in GeoMapStyle.entries + MapTileSource.entries) e.javaClass.declaredFields.filter { it.name == "styleUri" || it.name == "url" }
            .forEach { it.isAccessible = true; it.set(e, host + URI(it.get(e) as String).path) }
    }
}
