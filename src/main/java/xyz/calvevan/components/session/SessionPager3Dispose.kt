/*
 * Undoes a lifecycle observer registration when the Compose effect that returns this object is
 * disposed.
 */
package xyz.calvevan.components.session

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SessionPager3Dispose(
    private val lifeCycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        lifeCycleOwner.lifecycle.removeObserver(observer)
    }
}
