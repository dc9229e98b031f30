/*
 * Provides a Float animation spec for any Exp29ChestState transition segment. It is a 200 ms tween
 * that waits 300 ms, so it finishes 500 ms after the segment starts.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object BlingAlphaSpec {
    /**
     * The segment receiver is not inspected, so every state change gets this same timing.
     */
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(200, 300)
}
