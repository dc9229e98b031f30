/*
 * Provides a Float animation spec for Exp29ChestState transition segments. It is a 200 ms tween
 * that waits 500 ms, so it finishes 700 ms into the segment.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object ButtonAlphaSpec {
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(200, 500)
}
