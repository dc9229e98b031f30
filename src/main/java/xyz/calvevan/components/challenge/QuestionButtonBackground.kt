/*
 * Builds the animation spec for a Boolean transition's colour, and every segment in either
 * direction uses a 500 ms tween.
 */
package xyz.calvevan.components.challenge

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val QuestionButtonBackground: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Color> = {
    tween(500)
}
