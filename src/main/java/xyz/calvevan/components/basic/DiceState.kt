/*
 * Keeps a die's shown value in a StateFlow and runs its roll on a caller-supplied Animatable,
 * changing the value partway through.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiceState(
    val initialValue: Int = 1,
    val animationProgress: Animatable<Float, AnimationVector1D>,
) {
    /**
     * Only animateTo writes this; readers see the read-only current.
     */
    private val _current = MutableStateFlow(initialValue)
    val current: StateFlow<Int> = _current

    suspend fun animateTo(value: Int) {
        withContext(Dispatchers.Default) {
            // Reset first so every roll runs 0 to 1; animateTo returns only once both child jobs
            // finish.
            animationProgress.snapTo(0f)
            // The shown value switches halfway through the 1000 ms roll animation.
            launch {
                delay(500)
                _current.value = value
            }
            launch {
                animationProgress.animateTo(1f, tween(1000))
            }
        }
    }
}
