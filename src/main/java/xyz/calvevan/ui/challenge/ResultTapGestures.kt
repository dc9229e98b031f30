/*
 * Gesture detection for the result screen: a long press calls onReset and a tap calls onClose. The
 * function suspends while it detects gestures.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectResultTaps(
    onReset: () -> Unit,
    onClose: () -> Unit,
) = detectTapGestures(
    onLongPress = { onReset() },
    onTap = { onClose() },
)
