package xyz.calvevan.components.challenge

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Long press on the result background resets, a plain tap closes.
private suspend fun detectResultBackgroundTaps(
    pointerInputScope: PointerInputScope,
    onReset: () -> Unit,
    onClose: () -> Unit
) = pointerInputScope.detectTapGestures(
    onLongPress = { onReset() },
    onTap = { onClose() }
)
