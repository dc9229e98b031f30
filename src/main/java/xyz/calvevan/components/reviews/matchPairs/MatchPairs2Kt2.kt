package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Default spring used to animate colours between match states.
private val secondColorTransitionSpec: @Composable Transition.Segment<MatchState>.() -> SpringSpec<Color> = { spring() }
