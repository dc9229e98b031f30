/*
 * Provides a Float animation spec for chest transition segments. It has no delay, so it runs
 * during the first 200 ms of each segment.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object DoLaterAlphaSpec {
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(200, 0)
}
