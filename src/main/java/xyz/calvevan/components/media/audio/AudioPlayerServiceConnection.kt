/*
 * Ties the audio service's lifetime to a Compose screen. A remembered connection keeps the bound
 * binder in a state flow, and a disposable effect starts and binds the service on entry, then
 * unbinds and stops it when it leaves composition. control is null until binding completes and
 * again after a disconnect.
 */
package xyz.calvevan.components.media.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

class AudioPlayerServiceConnection : ServiceConnection {

    private val _control = MutableStateFlow<AudioPlayerBinder?>(null)

    val control: StateFlow<AudioPlayerBinder?> = _control

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Any other binder type is ignored, so control keeps its previous value.
        if (service is AudioPlayerBinder) {
            _control.value = service
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        _control.value = null
    }

}

@Composable
fun rememberAudioPlayerServiceConnection(): AudioPlayerServiceConnection {
    val connection = remember {
        AudioPlayerServiceConnection()
    }
    val context = LocalContext.current
    // Keyed on the remembered connection, so start and bind happen once per composition lifetime,
    // not on each recomposition.
    DisposableEffect(connection) {
        val intent = Intent(context, AudioPlayerService::class.java)
        context.startForegroundService(intent)
        context.bindService(
            Intent(context, AudioPlayerService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        // Both calls are needed, because a service that was started and also bound is destroyed
        // only after it is stopped and no clients remain bound.
        onDispose {
            context.unbindService(connection)
            context.stopService(intent)
        }
    }
    return connection

}
