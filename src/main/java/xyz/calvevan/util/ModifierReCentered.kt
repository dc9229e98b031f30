package xyz.calvevan.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Before the first layout pass the width is unknown and treated as zero, so the first frame is
 * drawn untranslated.
 */
fun Modifier.recentered(): Modifier = composed {
  // Keep track of the width of the contents
  val width: MutableState<Int?> = remember { mutableStateOf(null) }

  // Apply a translation to center the contents based on their width
  this
    // Get the width of the contents and save it in the state
    .onGloballyPositioned { width.value = it.size.width }
    // Translated the contents, so they are centered
    .graphicsLayer { translationX = -(width.value ?: 0) / 2f }
}
