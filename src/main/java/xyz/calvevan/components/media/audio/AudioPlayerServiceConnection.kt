package xyz.calvevan.components.media.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudioPlayerServiceConnection : ServiceConnection {

    private val _control = MutableStateFlow<AudioPlayerBinder?>(null)

    val control: StateFlow<AudioPlayerBinder?> = _control

    /**
     * Anything other than AudioPlayerBinder is ignored, leaving control unchanged.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service is AudioPlayerBinder) {
            _control.value = service
        }
    }

    /**
     * Cleared when the service dies unexpectedly, so collectors of control stop using a stale
     * binder.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        _control.value = null
    }

}
