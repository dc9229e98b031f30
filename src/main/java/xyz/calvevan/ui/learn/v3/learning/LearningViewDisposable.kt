/*
 * Undoes a lifecycle observer registration when a Compose DisposableEffect leaves composition,
 * removing the observer from the owner's lifecycle so it stops receiving events.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LearningViewDisposable(
  private val owner: LifecycleOwner,
  private val observer: LifecycleEventObserver
) : DisposableEffectResult {
  override fun dispose() {
    owner.lifecycle.removeObserver(observer)
  }
}
