/*
 * Keeps one DebouncedFunction across recompositions. A new minDelay or a new exec lambda instance
 * replaces it, which resets its timer.
 */
package xyz.calvevan.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDebounced(minDelay: Long, exec: () -> Unit) = remember(minDelay, exec) { DebouncedFunction(minDelay, exec) }
