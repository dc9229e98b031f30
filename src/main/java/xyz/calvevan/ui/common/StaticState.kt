package xyz.calvevan.ui.common

import xyz.calvevan.components.basic.StaticState
import androidx.compose.runtime.State

// Wraps a fixed value in a State that never changes
fun <T> staticStateOf(value: T): State<T> = StaticState(value)
