/*
 * Wraps an ExoPlayer and exposes its current subtitle text and a simplified status as StateFlows,
 * both fed by a listener registered at construction. Status starts at LOADING, moves to PLAYING or
 * PAUSED once the player is ready, and to END when playback finishes. play and pause act only from
 * PAUSED and PLAYING respectively, so they do nothing while still LOADING.
 */
package xyz.calvevan.components.media.video

import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MediaPlayerState(
    val player: ExoPlayer
) {
    /**
     * Null means no cue is on screen.
     */
    private val _subtitle = MutableStateFlow<String?>(null)
    val subtitle: StateFlow<String?> = _subtitle

    private val _status = MutableStateFlow(MediaPlayerStatus.LOADING)
    val status: StateFlow<MediaPlayerStatus> = _status

    internal fun updateStatus(status: MediaPlayerStatus) {
        _status.value = status
    }

    init {
        player.addListener(
            object : Player.Listener {
                @OptIn(UnstableApi::class)
                override fun onCues(cueGroup: CueGroup) {
                    if (cueGroup == CueGroup.EMPTY_TIME_ZERO) {
                        _subtitle.value = null
                    } else {
                        // Cues without text are dropped, and the rest are joined with spaces, e.g.
                        // "Hello" and "world" give "Hello world".
                        _subtitle.value = cueGroup.cues.mapNotNull { it.text }.joinToString(" ")
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // Reuses the isPlaying handler so that reaching READY leaves LOADING for
                        // PAUSED or PLAYING.
                        Player.STATE_READY -> onIsPlayingChanged(player.isPlaying)
                        Player.STATE_ENDED -> updateStatus(MediaPlayerStatus.END)
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        updateStatus(MediaPlayerStatus.PLAYING)
                    } else if (!isPlaying && status.value != MediaPlayerStatus.END) {
                        updateStatus(MediaPlayerStatus.PAUSED)
                    }
                }
            }
        )
    }

    fun play() {
        // Both the tracked status and the player must agree before play is issued.
        if (status.value == MediaPlayerStatus.PAUSED && !player.isPlaying) {
            player.play()
        }
    }

    fun pause() {
        if (status.value == MediaPlayerStatus.PLAYING && player.isPlaying) {
            player.pause()
        }
    }

    fun relativeSeek(millis: Long) {
        if (player.availableCommands.contains(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
            val seekPosition = (player.currentPosition + millis).coerceIn(
                0L,
                player.duration.takeIf { it >= 0L } ?: Long.MAX_VALUE
            )

            player.seekTo(seekPosition)
        }
    }
}
