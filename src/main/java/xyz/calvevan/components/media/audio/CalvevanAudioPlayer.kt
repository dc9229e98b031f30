/*
 * Gives a composable one remembered service connection for the audio player. The composable starts
 * the service in the foreground and binds it when the effect enters composition, then unbinds and
 * stops it when the effect leaves.
 */
package xyz.calvevan.components.media.audio

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberAudioService(): AudioPlayerServiceConnection {
    val audioConnection = remember { AudioPlayerServiceConnection() }

    // Bind and/or start the service on disposable effect
    val context = LocalContext.current
    // Keyed on the remembered connection, so start and bind run once per composition instance and
    // not on every recomposition.
    DisposableEffect(audioConnection) {
        val startIntent = Intent(context, AudioPlayerService::class.java)
        context.startForegroundService(startIntent)

        val bindIntent = Intent(context, AudioPlayerService::class.java)
        context.bindService(bindIntent, audioConnection, Context.BIND_AUTO_CREATE)

        onDispose {
            context.unbindService(audioConnection)
            context.stopService(startIntent) // stop service after unbinding
        }
    }

    return audioConnection
}
