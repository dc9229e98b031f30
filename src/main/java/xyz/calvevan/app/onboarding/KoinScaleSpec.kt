/*
 * Provides a Float scale spec for chest transition segments. It waits 200 ms, then runs 500 ms
 * with EaseOutBounce easing, so the value bounces against its target near the end, at about 700
 * ms.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState

object KoinScaleSpec {
    @Composable
    fun Transition.Segment<Exp29ChestState>.spec(): FiniteAnimationSpec<Float> = tween(500, 200, EaseOutBounce)
}
