package xyz.calvevan.ui.common

import androidx.compose.runtime.State

/**
 * A State whose value never changes, so reading it never triggers recomposition.
 */
data class StaticState<T>(override val value: T) : State<T>
