/*
 * Runs the whole program under Robolectric with ProgramTest's helpers to test audio mode. Each
 * test walks a guest to the first orb's page under a chosen set of retention experiment features,
 * then taps "Audio". It then checks the shadow MediaPlayer, the cached audio file, the player's
 * notification and the bar's buttons. The @Before hook captures every MediaPlayer that is created,
 * so `player` is the one the service uses. Every data source is given a fixed duration.
 */
package xyz.calvevan.jobs

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.components.media.audio.AudioPlayerService
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.standin.api.placeholderAudio
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** Audio mode, from the session bar's "Audio" button to what the player service plays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h1400dp")
class AudioModeTest : ProgramTest() {
    /** The player of the audio service, as Robolectric's MediaPlayer shows it. */
    private var player: ShadowMediaPlayer? = null

    /**
     * Binding the audio service creates and binds the program's own service, as Android does; the player
     * reads the placeholder's two seconds of sound from any file it is given.
     */
    @Before fun realPlayer() {
        // Set before each test starts the activity and cleared after it, so the setting does not
        // carry over to later test classes in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true")
        // Each new player overwrites the field, so it holds the most recently created one. It
        // stays null until one exists, which is why every check reads it with `?.`.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay: 2000 ms of sound,
        // with prepare finishing at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    @After fun noRealServices() {
        System.clearProperty("robolectric.bindRealServices")
    }

    /**
     * ContentDescription is a list, so this matches nodes that have one description equal to the
     * label; orEmpty covers nodes that have none.
     */
    private fun described(label: String) = nodes().filter { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * A guest on the home map with the retention [features] finds "How Memory Works" with the map's search,
     * starts it, learns its first orb and goes on from the orb's intro to its page, whose bar shows "Audio".
     */
    private fun onPage(vararg features: Int): MainActivity {
        val activity = shelfOf("How Memory Works", features)
        tap(activity.getString(UtilR.string.btn_start_pathway))
        tap(activity.getString(UtilR.string.btn_start_learning))
        tap("Learn this orb")
        val audio = activity.getString(UtilR.string.btn_nav_audio)
        // The labels of the buttons that move the intro along: tap to reveal, start and next.
        val goOn = listOf(ComponentsR.string.default_tap_to_reveal, UtilR.string.btn_start, UtilR.string.btn_next).map { activity.getString(it) }
        // Up to ten rounds. Each waits with settleUntil(3) for "Audio"; if it does not show, the
        // round draws and taps one go-on button.
        repeat(10) {
            if (settleUntil(3) { audio in texts() }) return activity
            draw()
            // Takes the last enabled, clickable node whose text is a go-on label and invokes its
            // click directly. If none matches, the round only draws.
            nodes().lastOrNull { it.texts().any(goOn::contains) && it.config.getOrNull(SemanticsActions.OnClick) != null && !it.config.contains(SemanticsProperties.Disabled) }
                ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        }
        // After ten rounds without "Audio", the test fails and lists the texts on screen.
        assertTrue("no $audio in ${texts()}", audio in texts())
        return activity
    }

    /**
     * On a page with audio, "Audio" turns the bar into the player's controls; the player service fetches the
     * page's audio from the server into the file cache, plays it, and shows the page in its notification.
     */
    @Test
    fun audioModePlaysThePage() {
        val activity = onPage(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id)
        tap(activity.getString(UtilR.string.btn_nav_audio))
        val pause = activity.getString(ComponentsR.string.action_pause)
        // Waits until the player has started and an enabled pause control shows in the bar.
        assertTrue("not playing: ${player?.state}", settleUntil {
            player?.state == ShadowMediaPlayer.State.STARTED && described(pause).any { !it.config.contains(SemanticsProperties.Disabled) }
        })
        // The id that the server and the file cache both use for this audio.
        val audio = nameId("media.spacing-audio")
        // Opens the program's own content database by its file name to read the cache row; it is
        // closed straight after.
        val content = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()
        val stored = runBlocking { content.fileCacheDao().getEntity(audio.toString(), CacheObjectType.AUDIO) }.also { content.close() }
        // The cached file is named after the row's fileId inside the app's cache directory.
        val file = File(app.cacheDir, stored!!.fileId.toString())
        // The file must hold exactly the bytes the server serves for this audio id.
        assertArrayEquals(placeholderAudio(audio), file.readBytes())
        // The player is given the provider URI of the cached file, not the server's address.
        assertEquals(DataSource.toDataSource(app, FileProvider.getUriForFile(app, "xyz.calvevan.provider", file)), player!!.dataSource)
        val shown = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(AudioPlayerService.NOTIFICATION_ID)
        // The expected title is the page name followed by markdown_page_title formatted with the
        // arguments 1 and 1.
        assertEquals("Spaced repetition (${activity.getString(ComponentsR.string.markdown_page_title, 1, 1)})", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    /**
     * From the notification: with the page playing, the notification's play-pause button, tapped, pauses the
     * player and turns the bar's button to "Play"; tapped again, it plays on.
     */
    @Test @Config(shadows = [ShadowPeekService::class])
    fun notificationButtonPausesAndPlays() {
        val activity = onPage(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id)
        tap(activity.getString(UtilR.string.btn_nav_audio))
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Reads the action at index 1 afresh on every call, so it sees the notification as it is
        // now; it is null if there are fewer actions.
        val playPause = { manager.getNotification(AudioPlayerService.NOTIFICATION_ID).actions?.getOrNull(1) }
        val pause = activity.getString(ComponentsR.string.action_pause)
        assertTrue(settleUntil { player?.state == ShadowMediaPlayer.State.STARTED && playPause()?.title == pause })
        // Sending the action's PendingIntent reaches the service just as a tap on the notification
        // would.
        playPause()!!.actionIntent.send()
        val play = activity.getString(ComponentsR.string.action_play)
        // Waits until the player is paused and the bar offers "Play".
        assertTrue("not paused: ${player?.state}", settleUntil { player?.state == ShadowMediaPlayer.State.PAUSED && described(play).isNotEmpty() })
        playPause()!!.actionIntent.send()
        assertTrue("not playing: ${player?.state}", settleUntil { player?.state == ShadowMediaPlayer.State.STARTED && described(pause).isNotEmpty() })
    }

    /** Gated: in the crane gating experiment, with fewer than five stamps, "Audio" shows what unlocks audio mode instead. */
    @Test
    fun audioModeWaitsForFiveStamps() {
        // Adds the crane gating feature to the notification opt-in feature.
        val activity = onPage(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id, RetentionExperimentFeature.GATING_FIRST_7_CRANES.id)
        // The bar locks audio once the account's experiment and stamp count have loaded: its lock badge shows
        assertTrue("no lock badge", settleUntil { described("Lock").isNotEmpty() })
        tap(activity.getString(UtilR.string.btn_nav_audio))
        // Instead of playing, the tap shows the audio lock's title.
        assertTrue(shows(activity.getString(AppR.string.exp_20_lock_audio_title)))
        // The player must not have started, whether or not one was created.
        assertTrue(player?.state != ShadowMediaPlayer.State.STARTED)
    }
}
