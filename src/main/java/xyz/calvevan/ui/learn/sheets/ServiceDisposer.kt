/*
 * Acts as the teardown result of a disposable effect. On dispose it first unbinds the held service
 * connection and then stops the service that the intent names.
 */
package xyz.calvevan.ui.learn.sheets

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Unbinds the [ServiceConnection] and stops the service started with [intent].
 */
private class ServiceDisposer(
    private val context: Context,
    private val serviceConnection: MutableState<ServiceConnection?>,
    private val intent: Intent
) : DisposableEffectResult {
    override fun dispose() {
        // The !! throws if no connection was stored in the state before disposal.
        context.unbindService(serviceConnection.value!!)
        context.stopService(intent)
    }
}
