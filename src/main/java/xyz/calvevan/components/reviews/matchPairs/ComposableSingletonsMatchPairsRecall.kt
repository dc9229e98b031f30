/*
 * Holds one reusable composable lambda that shows a centered, italic tap-to-reveal prompt. Its
 * AnimatedVisibilityScope receiver lets it be passed directly as AnimatedVisibility content.
 */
package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale

internal object ComposableSingletonsMatchPairsRecall {
  
  
  /**
   * The bodyMedium style is first scaled by the session font scale read from the composition
   * local, then made italic, and AutoResizeText is padded by the small dimension on all sides.
   */
  internal val tapToRevealPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = {
      AutoResizeText(
        modifier = Modifier.padding(dimensionResource(xyz.calvevan.theme.R.dimen.padding_small)),
        text = AnnotatedString(stringResource(xyz.calvevan.compose_components.R.string.default_tap_to_reveal)),
        style =
          MaterialTheme.typography.bodyMedium.rememberScaledFont(LocalCalvevanSessionFontScale.current).copy(
            fontStyle = FontStyle.Italic),
        textAlign = TextAlign.Center)
    }
}
