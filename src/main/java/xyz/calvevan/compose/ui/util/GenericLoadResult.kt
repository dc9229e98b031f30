/*
 * Pairs a load state with a payload of any type, possibly null.
 */
package xyz.calvevan.compose.ui.util

data class GenericLoadResult<T>(
    val state: LoadState,
    val payload: T?,
)
