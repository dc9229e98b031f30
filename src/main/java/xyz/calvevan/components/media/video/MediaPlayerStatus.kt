/*
 * Simplified playback states that MediaPlayerState publishes to the UI.
 */
package xyz.calvevan.components.media.video

enum class MediaPlayerStatus {
    LOADING,
    PAUSED,
    PLAYING,
    ERROR,
    END
}
