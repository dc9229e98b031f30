/*
 * Holds one shared composable lambda for the match-pairs recall view; as a property of an object
 * it is created once, not on each recomposition. It shows the tap-to-reveal hint as padded,
 * centered, italic body1 text through AutoResizeText.
 */
package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.components.basic.AutoResizeText

internal object ComposableSingletons {
    internal object MatchPairsRecallKt {
        /**
         * The AnimatedVisibilityScope receiver lets this be passed straight in as
         * AnimatedVisibility content, though the body never uses the scope.
         */
        internal val tapToRevealPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = {
            AutoResizeText(
                modifier = Modifier.padding(dimensionResource(R.dimen.small_padding)),
                text = AnnotatedString(stringResource(R.string.active_recall_tap_to_reveal)),
                style = MaterialTheme.typography.body1.copy(fontStyle = FontStyle.Italic),
                textAlign = TextAlign.Center
            )
        }
    }
}
