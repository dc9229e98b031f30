/*
 * Exposes the audio playback service to bound clients. Its read-only state flows are the service's
 * own flows, and each method forwards straight to a service call, so clients observe state and
 * send commands through this object instead of holding the service.
 */
package xyz.calvevan.components.media.audio

import android.os.Binder
import kotlinx.coroutines.flow.StateFlow

class AudioPlayerBinder(private val service: AudioPlayerService) : Binder() {

    val playing: StateFlow<Boolean> = service.isPlaying

    val trackPos: StateFlow<Int> = service.currentTrack

    val playbackSpeed: StateFlow<Float> = service.playbackSpeed

    val position: StateFlow<Float> = service.lastKnownPosition

    val audioAvailable: StateFlow<Boolean> = service.audioAvailable

    fun togglePlay() = service.togglePlay()

    fun pause() = service.pause()

    fun next() = service.next()

    fun previous() = service.previous()

    fun updatePosition() = service.requestUpdatedPosition()

    fun relativeSeekTo(addMillis: Int) = service.relativeSeek(addMillis)

    fun setPlaybackSpeed(speed: Float) = service.updatePlaybackSpeed(speed)

    /**
     * With the defaults, a plain call loads the list and starts playing from index 0.
     */
    fun loadTracks(tracks: List<TrackInfo>, startPos: Int = 0, autoPlay: Boolean = true) =
        service.loadTracks(tracks, startPos, autoPlay)

}
