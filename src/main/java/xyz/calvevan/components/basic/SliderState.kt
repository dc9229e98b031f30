package xyz.calvevan.components.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/**
 * Wraps a Float Animatable so callers can snap or animate it from coroutines. currentValue exposes
 * it as read-only State that updates on every animation frame.
 */
class SliderState(value: Float) {
    private val _currentValue = Animatable(value, Float.VectorConverter)
    val currentValue: State<Float> = derivedStateOf { _currentValue.value }
    suspend fun snapTo(value: Float) = _currentValue.snapTo(value)
    suspend fun animateTo(value: Float) {
        _currentValue.animateTo(value)
    }

}
