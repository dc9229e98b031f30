/*
 * Binder that AudioPlayerService hands to bound clients. It exposes the service's playback state
 * and forwards each control call unchanged to the matching service method.
 */
package xyz.calvevan.background

import android.os.Binder
import xyz.calvevan.engine.session.TaskBarItem

class AudioPlayerBinder(private val service: AudioPlayerService) : Binder() {
    /**
     * Each of these values is read from the service once, when the binder is built, and is not
     * read again later.
     */
    val playing = service.isPlaying
    val trackPos = service.currentTrack
    val playbackSpeed = service.playbackSpeed
    val position = service.lastKnownPosition
    val audioAvailable = service.audioAvailable
    /**
     * By default the list starts at the first track and begins playing at once.
     */
    fun load(tracks: List<TaskBarItem>, startPos: Int = 0, autoPlay: Boolean = true) {
        service.loadTracks(tracks, startPos, autoPlay)
    }
    fun goToTrack(position: Int) {
        service.loadTrack(position)
    }
    fun togglePlay() {
        service.togglePlay()
    }
    fun next() {
        service.next()
    }
    fun previous() {
        service.previous()
    }
    fun updatePosition() {
        service.updatePosition()
    }
    fun relativeSeekTo(addMillis: Int) {
        service.relativeSeek(addMillis)
    }
    fun setPlaybackSpeed(speed: Float) {
        service.updatePlaybackSpeed(speed)
    }
}
