/*
 * Wraps a fixed value as a Compose State that never changes.
 */
package xyz.calvevan.components.basic

import androidx.compose.runtime.State

@Suppress("StateFlowValueCalledInComposition")
fun <T> staticStateOf(value: T): State<T> = StaticState(value)

data class StaticState<T>(override val value: T) : State<T>
