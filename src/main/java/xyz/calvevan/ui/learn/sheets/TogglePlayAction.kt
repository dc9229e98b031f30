/*
 * Builds a coroutine block that toggles playback on the given audio binder.
 */
package xyz.calvevan.ui.learn.sheets

import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.background.AudioPlayerBinder

private fun TogglePlayAction(audioControl: AudioPlayerBinder): suspend CoroutineScope.() -> Unit = {
        audioControl.togglePlay()
}
