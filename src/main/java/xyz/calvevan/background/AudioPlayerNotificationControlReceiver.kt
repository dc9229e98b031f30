/*
 * Turns notification button broadcasts into play/pause, next and previous commands on an already
 * running AudioPlayerService.
 */
package xyz.calvevan.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AudioPlayerNotificationControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {ctx ->
            val binder = peekService(ctx, Intent(ctx, AudioPlayerService::class.java)) as? AudioPlayerBinder ?: return

            // A null intent or any other action is ignored.
            when(intent?.action) {
                "PLAY" -> binder.togglePlay()
                "NEXT" -> binder.next()
                "PREV" -> binder.previous()
            }

        }
    }
}
