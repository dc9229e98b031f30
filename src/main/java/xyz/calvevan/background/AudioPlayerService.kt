/*
 * Runs audio playback for a list of task-bar items as a foreground Android service with one
 * MediaPlayer, and mirrors the state in a media-style notification. Callers load a list with
 * loadTracks and drive it with togglePlay, next, previous, seeks and speed changes, which update
 * the exposed StateFlows. A collector on currentTrack reacts to each new index by resetting the
 * player, resolving the item's audio through FileCache and preparing it; the prepared listener
 * then starts playback when isPlaying is set. A Mutex orders access to the player and the prepared
 * flag across coroutines on the IO dispatcher, and most state changes finish by rebuilding the
 * notification.
 */
package xyz.calvevan.background

import android.app.Notification
import android.app.Notification.Builder
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.session.MediaSession
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.caverock.androidsvg.SVG
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileInputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import xyz.calvevan.R
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.engine.session.AudioCompleteCardItem
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.engine.session.TextContentCardItem
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.ui.theme.purple300
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.parse

@AndroidEntryPoint
class AudioPlayerService : Hilt_AudioPlayerService() {

    /**
     * Created in onCreate and returned from every onBind call.
     */
    private lateinit var binder: AudioPlayerBinder

    private lateinit var notificationManager: NotificationManager
    private lateinit var mediaSession: MediaSession
    /**
     * Created in onCreate on Dispatchers.IO and cancelled in onDestroy; the public controls launch
     * into it, so they must not run before onCreate or the lateinit access throws.
     */
    private lateinit var scope: CoroutineScope

    @Inject
    lateinit var fileCache: FileCache

    @Inject
    lateinit var sectionRepository: SectionRepository

    /**
     * A single player is reused for every track by resetting it; it is created with the service
     * and released only in onDestroy.
     */
    internal val player = MediaPlayer()
    /**
     * Built once by ensureForeground and reused for every startForeground call, so later
     * startForeground calls show the default text until updateNotification replaces it.
     */
    private var _latestNotification: Notification? = null

    /**
     * Set true by the prepared listener and false when the current item has no audio; togglePlay
     * will not start playback while it is false.
     */
    internal val _audioAvailable = MutableStateFlow(false)
    val audioAvailable: StateFlow<Boolean> = _audioAvailable

    /**
     * Holds the wish to play rather than only the player's state: loadTracks sets it from autoPlay
     * before any track is prepared, and the prepared listener reads it to decide whether to start.
     */
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    /**
     * The value -1 means no track; every distinct new value is handled by the collector started in
     * onCreate.
     */
    private val _currentTrack = MutableStateFlow(-1)
    val currentTrack: StateFlow<Int> = _currentTrack

    private val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeed: StateFlow<Float> = _playbackSpeed

    /**
     * A fraction of the track duration from 0 to 1, written by updatePosition and reset to 0 on
     * each track change.
     */
    internal val _lastKnownPosition = MutableStateFlow(0f)
    val lastKnownPosition: StateFlow<Float> = _lastKnownPosition

    internal var _tracks: List<TaskBarItem> = listOf()

    /**
     * Read and written under the mutex; it goes false before each new data source and true once
     * preparation completes.
     */
    internal var _isPrepared = false

    /**
     * Start time of the current track, used to compute the time reported to markSectionRead.
     */
    private var currentTrackStarted = System.currentTimeMillis()

    internal val mutex = Mutex()

    init {
        player.setAudioAttributes(
            AudioAttributes.Builder().apply {
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                setUsage(AudioAttributes.USAGE_MEDIA)
            }.build()
        )
    }

    /**
     * Promotes the service to the foreground again on every start command, then refreshes the
     * notification off the main thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureForeground()
        scope.launch {
            updateNotification()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Called before the media session exists; ensureForeground only builds a plain
        // notification, so it does not need the session.
        ensureForeground()
        mediaSession = MediaSession(this, "Atlas player")
        binder = AudioPlayerBinder(this)
        scope = CoroutineScope(Dispatchers.IO)
        // When a track ends, playback moves to the next playable item, which also records a
        // finished text section as read.
        player.setOnCompletionListener {
            scope.launch {
                next()
            }
        }
        // Starts the track only if playback was requested, applying the stored speed first; audio
        // is marked available whether or not it starts.
        player.setOnPreparedListener {
            scope.launch {
                mutex.withLock {
                    _isPrepared = true
                }
                if (isPlaying.value) {
                    runCatching {
                        player.playbackParams =
                            PlaybackParams().setSpeed(playbackSpeed.value)
                        player.start()
                    }
                }
                _audioAvailable.value = true
            }
        }
        // StateFlow emits only distinct values, so assigning the same index again does not reload
        // the track; loadTracks relies on first setting -1.
        scope.launch {
            currentTrack.collect { position ->
                if (position < 0 || position >= _tracks.size) {
                    return@collect
                }
                val track = _tracks[position]
                runCatching {
                    // Reset puts the player back into its idle state, which setDataSource
                    // requires.
                    player.reset()
                }
                mutex.withLock {
                    _isPrepared = false
                }
                // A text item with no mediaId yields null and marks audio unavailable; a
                // session-complete item always uses the fixed media id from resources.
                val uri = when (track) {
                    is TextContentCardItem -> track.mediaId?.let { fileCache.getAudio(it) }
                    is AudioCompleteCardItem -> fileCache.getAudio(
                        UUID.fromString(
                            getString(R.string.media_id_session_complete_audio)
                        )
                    )

                    else -> null
                }
                if (uri != null) {
                    runCatching {
                        _lastKnownPosition.value = 0f
                        player.setDataSource(
                            this@AudioPlayerService,
                            uri
                        )
                        // Preparation blocks the IO thread; any exception from setDataSource or
                        // prepare is swallowed by runCatching.
                        player.prepare()
                    }
                } else {
                    _audioAvailable.value = false
                }
                updateNotification()
            }
        }
    }

    /**
     * Pauses if the player is playing; otherwise it starts only when audio is available and
     * prepared, so a press during loading only refreshes the notification.
     */
    fun togglePlay() {
        scope.launch {
            mutex.withLock {
                if (player.isPlaying) {
                    player.pause()
                } else if (audioAvailable.value && _isPrepared) {
                    runCatching {
                        player.playbackParams =
                            PlaybackParams().setSpeed(playbackSpeed.value)
                        player.start()
                    }
                }
                updateNotification()
                // Taken from the player after the toggle, so a start that threw inside runCatching
                // leaves isPlaying false.
                _isPlaying.value = player.isPlaying
            }
        }
    }

    override fun onBind(intent: Intent?): AudioPlayerBinder {
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * The scope is cancelled first, so no queued control or track change runs against the released
     * player.
     */
    override fun onDestroy() {
        scope.cancel()
        // Released under the mutex, so a coroutine still holding it finishes before the player goes away.
        CoroutineScope(Dispatchers.IO).launch { mutex.withLock { player.release() } }
        mediaSession.release()
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    /**
     * Returns null for -1 or any index beyond the current list.
     */
    private fun getCurrentItem(): TaskBarItem? {
        return if (currentTrack.value >= 0 && currentTrack.value < _tracks.size) {
            _tracks[currentTrack.value]
        } else {
            null
        }
    }

    /**
     * Text items show their section and item titles with the path's colour; only the default case,
     * used when no item is current, turns the player controls off.
     */
    private fun getTrackInfoForCurrentPosition(): TrackInfo {
        val currentItem = getCurrentItem()
        return when (currentItem) {
            is TextContentCardItem -> TrackInfo(
                title = currentItem.section.title,
                album = currentItem.title,
                imageMediaId = currentItem.path.featureImageSquaredMediaId,
                pathBaseColorArgb = Color.parse(
                    currentItem.path.baseColor
                ).toArgb(),
                playerControls = true
            )

            is AudioCompleteCardItem -> TrackInfo(
                title = baseContext.getString(R.string.audio_player_notification_session_complete_title),
                album = baseContext.getString(R.string.audio_player_notification_session_complete_description),
                imageMediaId = UUID.fromString(baseContext.getString(R.string.media_id_calvevan_logo_squared_svg)),
                pathBaseColorArgb = purple300.toArgb(),
                playerControls = true
            )

            else -> TrackInfo(
                title = baseContext.getString(R.string.audio_player_notification_default_title),
                album = baseContext.getString(R.string.audio_player_notification_default_description),
                imageMediaId = UUID.fromString(baseContext.getString(R.string.media_id_calvevan_logo_squared_svg)),
                pathBaseColorArgb = purple300.toArgb(),
                playerControls = false
            )
        }
    }

    /**
     * Draws a 200 by 200 square in the track's base colour and renders the cached SVG on top; if
     * the image is not cached or the descriptor cannot be opened, the result is the plain coloured
     * square.
     */
    private suspend fun getTrackBitmap(trackInfo: TrackInfo): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = trackInfo.pathBaseColorArgb
        }
        canvas.drawRect(Rect(0, 0, 200, 200), paint)
        val image = fileCache.getImage(trackInfo.imageMediaId, MediaSizeDto.SMALL)
        image?.also { uri ->
            contentResolver.openFileDescriptor(uri, "r")?.use {
                val svg = FileInputStream(it.fileDescriptor).use { inputStream ->
                    SVG.getFromInputStream(inputStream)
                }
                svg.renderToCanvas(canvas)
            }
        }
        canvas.save()
        return bitmap
    }

    /**
     * Suspends because the large icon is loaded through FileCache; it posts under NOTIFICATION_ID,
     * replacing the foreground notification.
     */
    internal suspend fun updateNotification() {
        val builder = Builder(
            this,
            getString(R.string.notification_channel_playback_id)
        )
        // False when reading the player throws, for example once it is released, and then the
        // controls are left out.
        val canReadPlayer = runCatching { player.isPlaying }.isSuccess
        val trackInfo = getTrackInfoForCurrentPosition()
        builder.apply {
            setContentTitle(trackInfo.title)
            setContentText(trackInfo.album)
            setSmallIcon(R.drawable.ic_player_play)
            setLargeIcon(getTrackBitmap(trackInfo))
            if (trackInfo.playerControls && canReadPlayer) {
                val playIntent = Intent(
                    this@AudioPlayerService,
                    AudioPlayerNotificationControlReceiver::class.java,
                ).apply {
                    action = ACTION_PLAY
                }
                // The three PendingIntents share request code 0 but differ in action, so Android
                // keeps them as separate intents.
                val playPendingIntent = PendingIntent.getBroadcast(
                    this@AudioPlayerService,
                    0,
                    playIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val prevIntent = Intent(
                    this@AudioPlayerService,
                    AudioPlayerNotificationControlReceiver::class.java,
                ).apply {
                    action = ACTION_PREVIOUS
                }
                val prevPendingIntent = PendingIntent.getBroadcast(
                    this@AudioPlayerService,
                    0,
                    prevIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val nextIntent = Intent(
                    this@AudioPlayerService,
                    AudioPlayerNotificationControlReceiver::class.java,
                ).apply {
                    action = ACTION_NEXT
                }
                val nextPendingIntent = PendingIntent.getBroadcast(
                    this@AudioPlayerService,
                    0,
                    nextIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val isPlaying = runCatching {
                    player.isPlaying
                }.getOrDefault(false)

                // Icon and label follow the player's real state, so the middle button shows pause
                // while audio plays.
                val playIcon = if (isPlaying) {
                    Icon.createWithResource(this@AudioPlayerService, R.drawable.ic_player_pause)
                } else {
                    Icon.createWithResource(this@AudioPlayerService, R.drawable.ic_player_play)
                }

                val playTitle = if (isPlaying) {
                    getString(R.string.action_pause)
                } else {
                    getString(R.string.action_play)
                }

                // The actions are added as previous, play or pause, and next, matching indices 0,
                // 1 and 2 shown in the compact view below.
                addAction(
                    Notification.Action.Builder(
                        Icon.createWithResource(
                            this@AudioPlayerService,
                            R.drawable.ic_player_previous
                        ),
                        getString(R.string.action_previous),
                        prevPendingIntent
                    ).build()
                ).addAction(
                    Notification.Action.Builder(
                        playIcon,
                        playTitle,
                        playPendingIntent
                    ).build()
                ).addAction(
                    Notification.Action.Builder(
                        Icon.createWithResource(
                            this@AudioPlayerService,
                            R.drawable.ic_player_next
                        ),
                        getString(R.string.action_next),
                        nextPendingIntent
                    ).build()
                )
                setStyle(
                    Notification.MediaStyle().setMediaSession(
                        mediaSession.sessionToken
                    ).setShowActionsInCompactView(0, 1, 2)
                )
            }
        }
        notificationManager.notify(
            NOTIFICATION_ID,
            builder.build()
        )
    }

    /**
     * Builds the cached default notification on first use and calls startForeground with it each
     * time.
     */
    private fun ensureForeground() {
        if (_latestNotification == null) {
            val builder = Builder(
                this,
                getString(R.string.notification_channel_playback_id)
            )
            builder.apply {
                setContentTitle(baseContext.getString(R.string.audio_player_notification_default_title))
                setContentText(baseContext.getString(R.string.audio_player_notification_default_description))
                setSmallIcon(R.drawable.ic_player_play)
            }
            _latestNotification = builder.build()
        }
        startForeground(
            NOTIFICATION_ID,
            _latestNotification
        )
    }

    /**
     * Replaces the track list and jumps to the first playable item at or after startPos, with
     * autoPlay deciding whether the prepared track starts.
     */
    fun loadTracks(tracks: List<TaskBarItem>, startPos: Int, autoPlay: Boolean) {
        scope.launch {
            mutex.withLock {
                // Playback is stopped and the index set to -1 before the new list is assigned, so
                // the track collector does not act on an old index against the new list; the pause
                // lets the collector see -1 (StateFlow conflates values), so setting a real index
                // afterwards emits a change even when it equals the old one.
                _isPlaying.value = false
                player.reset()
                _currentTrack.value = -1
                delay(100)
                _lastKnownPosition.value = 0f
                currentTrackStarted = System.currentTimeMillis()
                _tracks = tracks
                _isPlaying.value = autoPlay
                // Searching from startPos - 1 makes startPos itself the first candidate; for
                // example, with startPos 2 where item 2 is not playable but item 3 is, playback
                // begins at 3.
                val firstTrackPos = findNext(startPos - 1)
                if (firstTrackPos != -1) {
                    _currentTrack.value = firstTrackPos
                } else {
                    // With no playable item the index stays -1, so nothing is loaded and playback
                    // is marked stopped.
                    _isPlaying.value = false
                }
                updateNotification()
            }
        }
    }

    // Only text content and session-complete items are playable; others are skipped.
    private fun findNext(pos: Int): Int {
        val position = pos + 1
        if (position < _tracks.size) {
            val trackCandidate = _tracks[position]
            return if (trackCandidate is TextContentCardItem || trackCandidate is AudioCompleteCardItem) {
                position
            } else {
                findNext(position)
            }
        }
        return -1
    }

    /**
     * Searches backwards for a playable item but never returns -1: once the search passes index 0
     * it returns the last index reached, so for [other, text], findPrevious(1) returns 0, and
     * findPrevious(0) also returns 0.
     */
    private fun findPrevious(pos: Int): Int {
        val position = pos - 1
        if (position >= 0) {
            val trackCandidate = _tracks[position]
            return if (trackCandidate is TextContentCardItem || trackCandidate is AudioCompleteCardItem) {
                position
            } else {
                findPrevious(position)
            }
        }
        return pos
    }

    /**
     * Does nothing when no item is current; otherwise it records a text section as read with the
     * elapsed time and advances, or at the end of the list stops and refreshes the notification.
     */
    fun next() {
        scope.launch {
            val item = getCurrentItem() ?: return@launch
            if (item is TextContentCardItem) {
                sectionRepository.markSectionRead(
                    sectionId = item.section.id,
                    tileId = item.section.tileId,
                    timeTakenMs = System.currentTimeMillis() - currentTrackStarted,
                    contentDepth = item.contentDepth
                )
            }
            currentTrackStarted = System.currentTimeMillis()
            val next = findNext(currentTrack.value)
            if (next != -1) {
                _currentTrack.value = next
            } else {
                _isPlaying.value = false
                updateNotification()
            }
        }
    }

    /**
     * At index 0 the new index equals the current one, so the flow does not emit and the track is
     * not restarted.
     */
    fun previous() {
        scope.launch {
            val item = getCurrentItem()
            if (item is TextContentCardItem) {
                sectionRepository.markSectionRead(
                    sectionId = item.section.id,
                    tileId = item.section.tileId,
                    timeTakenMs = System.currentTimeMillis() - currentTrackStarted,
                    contentDepth = item.contentDepth
                )
            }
            currentTrackStarted = System.currentTimeMillis()
            _currentTrack.value = findPrevious(currentTrack.value)
        }
    }

    /**
     * Only updates while playing; for example, 30000 ms into a 120000 ms track gives 0.25, and the
     * duration is raised to at least 1 so the division cannot be by zero.
     */
    fun updatePosition() {
        if (player.isPlaying) {
            _lastKnownPosition.value =
                player.currentPosition.coerceAtLeast(0).toFloat() / player.duration.coerceAtLeast(1)
        }
    }

    /**
     * Moves by value milliseconds, clamped to the track; for example, at 5000 ms a value of -10000
     * seeks to 0. It acts only while playing and does not take the mutex.
     */
    fun relativeSeek(value: Int) {
        if (player.isPlaying) {
            val targetPosition =
                (player.currentPosition + value).coerceAtLeast(0).coerceAtMost(player.duration)

            player.seekTo(targetPosition)
        }
    }

    /**
     * While paused, the new speed is only stored and is applied the next time togglePlay or the
     * prepared listener starts the player; if setting the parameters throws, the stored speed
     * stays unchanged.
     */
    fun updatePlaybackSpeed(speed: Float) {
        runCatching {
            if (player.isPlaying) {
                player.playbackParams = PlaybackParams().setSpeed(speed)
            }
            _playbackSpeed.value = speed
        }
    }

    /**
     * Selecting the index that is already current does nothing; any index is accepted here, and
     * the collector ignores out-of-range ones.
     */
    fun loadTrack(position: Int) {
        if (currentTrack.value != position) {
            currentTrackStarted = System.currentTimeMillis()
            _currentTrack.value = position
        }
    }

    /**
     * The action strings label the notification's broadcast intents, and NOTIFICATION_ID is shared
     * by startForeground and notify so both update the same notification.
     */
    companion object {
        const val ACTION_PLAY = "PLAY"
        const val ACTION_PREVIOUS = "PREV"
        const val ACTION_NEXT = "NEXT"
        const val NOTIFICATION_ID = 65556558
    }
}
