/*
 * Provides a Float animation spec for chest transition segments. It uses tween's default zero
 * delay and default easing, so it runs over the first 200 ms.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object TextAlphaSpec {
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(200)
}
