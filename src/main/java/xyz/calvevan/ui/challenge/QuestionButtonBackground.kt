/*
 * Supplies the animation spec for a Color animation on a Boolean transition: every state change
 * tweens over 500 ms with the default easing.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val questionButtonBackground: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Color> =
    {
        tween(500)
    }
