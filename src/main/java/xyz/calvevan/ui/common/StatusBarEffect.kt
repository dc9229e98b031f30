/*
 * Lays a translucent black 24dp strip over the top of the given content while the scroll offset is
 * above zero, fading it in once scrolling starts and out again when the offset returns to zero.
 */
package xyz.calvevan.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shows a status bar overlay on top of [content] when the [scrollState] offset is > 0.
 */
@Composable
fun StatusBarEffect(
  modifier: Modifier = Modifier,
  scrollState: ScrollState,
  content: @Composable () -> Unit,
) {
  // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
  // pixel; with no remember key, it keeps reading the first scrollState it captured.
  val visible by remember {
    derivedStateOf {
      scrollState.value > 0
    }
  }
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart,
  ) {
    // Content is emitted before the overlay, so the strip draws on top of it at the top-start
    // corner.
    content()
    AnimatedVisibility(
      visible = visible,
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // status bar height
      // TODO: hardcoded value for now
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .height(24.dp)
          .background(Color.Black.copy(alpha = 0.1f))
      )
    }
  }
}
