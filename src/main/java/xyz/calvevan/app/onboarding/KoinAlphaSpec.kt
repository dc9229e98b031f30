/*
 * Provides a Float animation spec for chest transition segments. It waits 200 ms, then runs 200
 * ms, ending 400 ms after the segment starts.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object KoinAlphaSpec {
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(200, 200)
}
