/*
 * Publishes the bound AudioPlayerService's binder as a StateFlow. Observers see the control object
 * appear on connect and return to null on disconnect.
 */
package xyz.calvevan.background

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudioPlayerServiceConnection : ServiceConnection {

    private val _control = MutableStateFlow<AudioPlayerBinder?>(null)

    /**
     * This is a read-only view, so only the connection callbacks can change the value.
     */
    val control: StateFlow<AudioPlayerBinder?> = _control

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binder of any other type is ignored, and the previous value is left in place.
        if (service != null && service is AudioPlayerBinder) {
            _control.value = service
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        _control.value = null
    }
}
