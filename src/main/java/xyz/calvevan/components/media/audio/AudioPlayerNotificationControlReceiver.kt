/*
 * Turns broadcast intents into playback commands by looking up the running service's binder and
 * calling next, previous or play-toggle according to the intent action.
 */
package xyz.calvevan.components.media.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AudioPlayerNotificationControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        // peekService does not start or bind the service; when none is bound or the binder is
        // another type, the broadcast is dropped.
        val player = peekService(context, Intent(context, AudioPlayerService::class.java))
            ?.let { it as? AudioPlayerBinder } ?: return
        // A null or unlisted action does nothing.
        when (intent?.action) {
            AudioPlayerService.ACTION_NEXT -> player.next()
            AudioPlayerService.ACTION_PREVIOUS -> player.previous()
            AudioPlayerService.ACTION_PLAY -> player.togglePlay()
        }
    }


}
