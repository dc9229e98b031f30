/*
 * Runs a bound foreground service that plays an ordered list of tracks through one MediaPlayer and
 * mirrors its state in a media-style notification. Control calls such as loadTracks, togglePlay,
 * next and previous launch coroutines on the service scope, and most of them take the mutex before
 * touching the player. Changing _currentTrack drives loading: a collector started in onCreate
 * resets the player, loads the cached audio for the new index and prepares it. The prepared
 * listener then starts playback only if _isPlaying is set. State flows expose availability, play
 * state, index, speed and a position fraction for observers.
 */
package xyz.calvevan.components.media.audio

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.session.MediaSession
import android.os.Build
import android.util.Log
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import dagger.hilt.android.AndroidEntryPoint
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
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.cache.AudioFileCacheKey
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.dto2.media.MediaSizeDto

@AndroidEntryPoint
class AudioPlayerService : Hilt_AudioPlayerService() {
    /**
     * Built once by ensureForeground and reused on later calls; updateNotification posts under the
     * same id and so replaces it.
     */
    private var _foregroundNotification: Notification? = null

    private lateinit var notificationManager: NotificationManager


    private lateinit var mediaSession: MediaSession

    private lateinit var binder: AudioPlayerBinder

    // Coroutine scope tied to the service lifecycle
    private lateinit var scope: CoroutineScope

    /**
     * Resolves media ids to local URIs. A null result leaves the player reset with no data source,
     * so _audioAvailable stays false for that track.
     */
    @Inject lateinit var fileCache: LocalFileCache


    /**
     * A single instance for the whole service life. It is reset between tracks and released only
     * in onDestroy.
     */
    internal val player = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build()
        )
    }

    /**
     * Prevents concurrent music controls + creation, ensuring only one of them runs at a time
     */
    internal val mutex = Mutex()


    /**
     * True only after onPrepared for the current track, and set back to false as soon as the
     * collector starts loading another one. togglePlay will not start without it.
     */
    internal val _audioAvailable = MutableStateFlow(false)
    val audioAvailable: StateFlow<Boolean> = _audioAvailable

    /**
     * Holds the intended state as well as the real one: loadTracks sets it from autoPlay before
     * any track is prepared, and the prepared listener reads it to decide whether to start.
     */
    internal val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    /**
     * -1 means no track and -2 is the reinitialize marker set by loadTracks. The collector treats
     * both as out of range.
     */
    private val _currentTrack = MutableStateFlow(-1)
    val currentTrack: StateFlow<Int> = _currentTrack

    private val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeed: StateFlow<Float> = _playbackSpeed
    /**
     * A fraction of the duration, not milliseconds: 30000 ms into a 120000 ms track gives 0.25.
     */
    internal val _lastKnownPosition = MutableStateFlow(0f)
    val lastKnownPosition: StateFlow<Float> = _lastKnownPosition

    /**
     * Replaced only inside loadTracks while the mutex is held; the collector and currentTrackInfo
     * read it.
     */
    internal var _tracks: List<TrackInfo> = emptyList()

    override fun onBind(intent: Intent?): AudioPlayerBinder {
        return binder
    }

    override fun onDestroy() {
        // The scope is cancelled first, and the player is released under the mutex, so a
        // coroutine still holding the lock finishes before the player goes away.
        scope.cancel() // cancel coroutines when the service is destroyed
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                player.release()
            }
        }
        // deinitialize the MediaSession object
        mediaSession.release()
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        ensureForeground()

        mediaSession = MediaSession(this@AudioPlayerService, "Calvevan player")
        binder = AudioPlayerBinder(this)

        scope = CoroutineScope(Dispatchers.IO)

        // Must run after scope is assigned, because it launches the collector on that scope.
        listenToTrackChanges()
    }

    private fun listenToTrackChanges() {
        // Reaching the end of a track advances through next(). After the last track the index
        // becomes -1, which stops playback.
        player.setOnCompletionListener {
            scope.launch {
                next()
            }
        }
        // Fires after the synchronous prepare() in the collector. The coroutine waits for the
        // mutex, so it runs only once the collector has released it.
        player.setOnPreparedListener {
            scope.launch {
                mutex.withLock {
                    _audioAvailable.value = true
                    if (isPlaying.value) {
                        // start() and playbackParams can throw in an unexpected player state.
                        // Failures are swallowed so the lock is still released.
                        runCatching {
                            player.playbackParams = PlaybackParams().apply {
                                speed = playbackSpeed.value
                            }
                            player.start()
                        }
                    }
                    currentTrackInfo?.let { updateNotification(it) }
                }
            }
        }
        scope.launch {
            // StateFlow skips values equal to the current one, so setting the same index again
            // does not reload. loadTracks passes through -2 so that even an unchanged start
            // position is emitted anew.
            currentTrack.collect { newTrackIndex ->

                Log.i(this.javaClass.simpleName, "track changed to (before lock): $newTrackIndex")
                mutex.withLock {
                    Log.i(this.javaClass.simpleName, "track changed to: $newTrackIndex")

                    // Quit if out of bounds
                    if (newTrackIndex < 0 || newTrackIndex >= _tracks.size) {
                        runCatching {
                            player.reset()
                        }
                        // -2 used for reinitializing, intentionally put it back to what it was
                        if (newTrackIndex != -2) _isPlaying.value = false
                        return@withLock
                    }

                    val trackInfo = _tracks[newTrackIndex]

                    // Stop any currently playing track and reset the player
                    runCatching {
                        player.reset()
                    }

                    // Blocks togglePlay from starting until the prepared listener sets it back to
                    // true.
                    _audioAvailable.value = false

                    fileCache.get(AudioFileCacheKey(mediaId = trackInfo.audioMediaId))?.let {
                        runCatching {
                            _lastKnownPosition.value = 0f
                            player.setDataSource(this@AudioPlayerService, it)
                            player.prepare()
                        }
                    }

                    // Shows the new title right away; the prepared listener refreshes it once the
                    // player is usable.
                    updateNotification(trackInfo)
                }
            }
        }

    }


    /**
     * Decides from the player's real state. _isPlaying is then read back from the player, so it
     * stays false if start throws.
     */
    fun togglePlay() {
        scope.launch {
            mutex.withLock {
                if (player.isPlaying) {
                    player.pause()
                } else if (audioAvailable.value) {
                    runCatching {

                        player.playbackParams = PlaybackParams().apply {
                            speed = playbackSpeed.value
                        }
                        player.start()
                    }
                }
                currentTrackInfo?.let {
                    updateNotification(it)
                }
                _isPlaying.value = player.isPlaying
            }
        }
    }

    /**
     * Does nothing, including no notification refresh, when the player is not playing.
     */
    fun pause() {
        scope.launch {
            mutex.withLock {
                if (player.isPlaying) {
                    player.pause()

                    currentTrackInfo?.let {
                        updateNotification(it)
                    }
                    _isPlaying.value = player.isPlaying
                }
            }
        }
    }


    /**
     * Read without the lock. Indices -1 and -2 both give null, which skips notification updates.
     */
    internal val currentTrackInfo: TrackInfo? get() = currentTrack.value.let { index ->
        if (index >= 0 && index <= _tracks.lastIndex) {
            _tracks[index]
        } else null
    }

    /**
     * Changes only the index and leaves reloading to the collector. With 3 tracks at index 2, the
     * new index 3 is not below 3, so the index becomes -1 and playback stops.
     */
    fun next() {
        scope.launch {
            val newTrackIndex = _currentTrack.value + 1
            if (newTrackIndex < _tracks.size) {
                _currentTrack.value = newTrackIndex
            } else {
                // Clear the track
                _currentTrack.value = -1
                // Mark playback as stopped
                _isPlaying.value = false
            }

            currentTrackInfo?.let {
                updateNotification(it)
            }
        }
    }

    /**
     * From index 0 this stops playback instead of wrapping to the last track.
     */
    fun previous() {
        scope.launch {
            val newTrackIndex = _currentTrack.value - 1
            if (newTrackIndex >= 0) {
                _currentTrack.value = newTrackIndex
            } else {
                // Clear the track
                _currentTrack.value = -1
                // Mark playback as stopped
                _isPlaying.value = false
            }

            currentTrackInfo?.let {
                updateNotification(it)
            }
        }
    }


    /**
     * Acts only while playing. The result is clamped to the track: from 5000 ms a seek of -10000
     * lands at 0.
     */
    fun relativeSeek(millis: Int) {
        if (player.isPlaying) {
            val newPosition = (player.currentPosition + millis).coerceAtLeast(0)
                .coerceAtMost(player.duration)
            player.seekTo(newPosition)
        }
    }

    /**
     * Speed is pushed to the player only while it plays. Otherwise it is stored and applied by
     * togglePlay or the prepared listener just before start. If the push throws, the stored speed
     * is left unchanged.
     */
    fun updatePlaybackSpeed(speed: Float) {
        runCatching {
            if (player.isPlaying) {
                player.playbackParams = PlaybackParams().apply {
                    this.speed = speed
                }
            }
            _playbackSpeed.value = speed
        }
    }


    /**
     * Duration is clamped to at least 1 to avoid dividing by zero, and the value is refreshed only
     * while playing.
     */
    fun requestUpdatedPosition() {
        if (player.isPlaying) {
            _lastKnownPosition.value = player.currentPosition.coerceAtLeast(0)
                .toFloat() / player.duration.coerceAtLeast(1)
        }
    }

    fun loadTracks(tracks: List<TrackInfo>, startPos: Int, autoPlay: Boolean) {
        scope.launch {
            mutex.withLock {

                Log.i(this.javaClass.simpleName, "load tracks")
                // Stops the old track right away; the full reset happens when the collector
                // handles -2.
                if (player.isPlaying) {
                    player.stop()
                }

                // This will trigger reinitializing (-2 denotes reinitialize)
                _currentTrack.value = -2

                // Gives the collector time to receive -2 before it is overwritten. Because
                // StateFlow keeps only the latest value, a quick overwrite could hide it.
                delay(100)

                _lastKnownPosition.value = 0f
                _tracks = tracks
                // Set before the index changes, so the prepared listener for the new track already
                // sees the autoPlay choice.
                _isPlaying.value = autoPlay
                // An empty list or a start position out of range leaves the index at -2. Nothing
                // is loaded, even if autoPlay set _isPlaying to true.
                if (_tracks.isNotEmpty() && startPos >= 0 && startPos < _tracks.size) {
                    Log.i(this.javaClass.simpleName, "Updating start pos to: $startPos")
                    _currentTrack.value = startPos
                }
            }
        }

    }

    /**
     * Called from onCreate so the service is promoted to the foreground before any track is
     * loaded.
     */
    private fun ensureForeground() {

        if (_foregroundNotification == null) {
            // The channel-id constructor of Notification.Builder exists only from API 26.
            @Suppress("NewApi")
            val builder = Notification.Builder(
                this,
                getString(jallalix.android.util.R.string.notification_channel_playback_id)
            )
            builder.setContentTitle(baseContext.getString(R.string.audio_player_notification_default_title))
                .setContentText(baseContext.getString(R.string.audio_player_notification_default_description))
                .setSmallIcon(R.drawable.ic_player_notification)
            _foregroundNotification = builder.build()
        }

        // From Android Q the foreground service type must be passed; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                _foregroundNotification!!,
                android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(NOTIFICATION_ID, _foregroundNotification)
        }
    }


    /**
     * Uses the medium-size cached artwork when one exists. Otherwise it draws a 200×200 square
     * filled with the track's base colour.
     */
    private suspend fun getTrackBitmap(trackInfo: TrackInfo): Bitmap {
        val imageUri = trackInfo.imageMediaId?.let {
            fileCache.get(
                ImageFileCacheKey(
                    mediaId = it, sizeDto = MediaSizeDto.MEDIUM
                )
            )
        }

        val trackBitmap = imageUri?.let {
            // Any failure while opening or decoding the file falls back to the coloured square.
            runCatching {
                this@AudioPlayerService.contentResolver.openFileDescriptor(it, "r")
                    .use { parcelFileDescriptor ->
                        parcelFileDescriptor?.fileDescriptor?.let { fd ->
                            BitmapFactory.decodeFileDescriptor(fd).asImageBitmap().asAndroidBitmap()
                        }
                    }
            }.getOrNull()
        }
        return trackBitmap ?: Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint().apply {
                color = trackInfo.pathBaseColorArgb
            }
            canvas.drawRect(Rect(0, 0, 200, 200), paint)
            canvas.save()
        }
    }

    companion object {
        const val NOTIFICATION_ID = 66556558

        /**
         * Actions of the broadcasts sent to AudioPlayerNotificationControlReceiver by the
         * notification buttons.
         */
        const val ACTION_PLAY = "PLAY"
        const val ACTION_NEXT = "NEXT"
        const val ACTION_PREVIOUS = "PREV"
    }

    /**
     * Rebuilds the whole notification on each call. It suspends because it loads artwork through
     * the file cache.
     */
    internal suspend fun updateNotification(trackInfo: TrackInfo) {

        @Suppress("NewApi") val builder = Notification.Builder(
            this, getString(jallalix.android.util.R.string.notification_channel_playback_id)
        )

        // Querying isPlaying throws in some player states; then the controls are left out of the
        // notification.
        val isPrepared = runCatching {
            player.isPlaying
        }.isSuccess

        builder.setContentTitle(trackInfo.title).setContentText(trackInfo.album)
            .setSmallIcon(R.drawable.ic_player_play)

        builder.setLargeIcon(getTrackBitmap(trackInfo))

        // Playback controls are only shown when the track allows them and the player is usable
        if (trackInfo.playerControls && isPrepared) {

            val makePlay = Intent(
                this,
                AudioPlayerNotificationControlReceiver::class.java
            )
            makePlay.action = ACTION_PLAY
            // All three PendingIntents use request code 0. They stay separate because their
            // intents differ in action.
            val playPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                makePlay,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val makePrevious = Intent(
                this,
                AudioPlayerNotificationControlReceiver::class.java
            )
            makePrevious.action = ACTION_PREVIOUS
            val previousPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                makePrevious,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val makeNext = Intent(
                this,
                AudioPlayerNotificationControlReceiver::class.java
            )
            makeNext.action = ACTION_NEXT
            val nextPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                makeNext,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Chooses the icon and label of the middle button: pause while playing, play
            // otherwise.
            val playerIsPlaying = runCatching { player.isPlaying }.getOrDefault(false)

            @Suppress("DEPRECATION") val playPauseIcon = playerIsPlaying
                .let { if (it) Icon.createWithResource(this, R.drawable.ic_player_pause) else Icon.createWithResource(this, R.drawable.ic_player_play) }

            val pauseTitle = playerIsPlaying
                .let { if (it) getString(R.string.action_pause) else getString(R.string.action_play) }

            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.ic_player_previous),
                    getString(R.string.action_previous),
                    previousPendingIntent
                ).build()
            )
            builder.addAction(
                Notification.Action.Builder(
                    playPauseIcon, pauseTitle, playPendingIntent
                ).build()
            )
            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.ic_player_next),
                    getString(R.string.action_next),
                    nextPendingIntent
                ).build()
            )

            // Indices 0, 1 and 2 are the previous, play/pause and next actions, in the order they
            // were added above.
            builder.setStyle(
                Notification.MediaStyle().setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            )
        }

        // Uses the foreground notification's id, so it replaces that notification rather than
        // adding a second one.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
