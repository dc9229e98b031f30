/*
 * Supplies a second match-pair box color animation: a plain default spring.
 */
package xyz.calvevan.ui.reviews.matchPairs

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object MatchPairBoxColorSpec2 {
    @Composable
    operator fun invoke(transitionState: Transition.Segment<SelectedState>): SpringSpec<Color> {
        // Ignores which SelectedState segment is running and returns the same spring each time.
        return spring()
    }
}
