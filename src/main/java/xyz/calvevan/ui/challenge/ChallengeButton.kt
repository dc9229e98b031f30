/*
 * Shows a circular crown button that opens the daily challenge once the challenge view model has
 * emitted a challenge. The challenge flow is collected into state, and a one-second effect sets a
 * local visibility flag; both must hold before the animated button appears. A null
 * challengeStarted selects the not-yet-started look: a bouncy slide-in entry, a crown tinted with
 * the active color, and a small primary-colored dot on the top-end corner. Otherwise the button
 * fades in and the crown takes the outline color.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics

@Composable
fun EnterChallengeButton(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    navActions: NavActions,
) {
    val challengeViewModel = hiltViewModel<DailyChallengeViewModel>()
    // Starts as null until the flow emits, which keeps the button hidden until then.
    val challenge = challengeViewModel.dailyChallenge.collectAsState(null)
    val analytics = LocalAnalytics.current
    // Kept across recompositions and never set back to false, so a later change of challengeId
    // does not hide the button again.
    val delayedVisibility = remember { mutableStateOf(false) }
    val challengeId = challenge.value?.challengeId
    // Reveal the button one second after the challenge is known
    LaunchedEffect(challengeId) {
        delay(1000)
        delayedVisibility.value = true
    }
    AnimatedVisibility(
        visible = delayedVisibility.value && challenge.value != null,
        modifier = modifier,
        enter = if (challenge.value?.challengeStarted == null) {
            // A damping ratio of 0.2 makes the slide overshoot and bounce before it settles.
            slideInVertically(
                animationSpec = spring(dampingRatio = 0.2f)
            )
        } else {
            fadeIn()
        }) {
        Box {
            val interactionSource = remember { MutableInteractionSource() }
            // The border is drawn around the full iconSize circle. The padding(outlineWidth) after
            // clickable then insets the crown so it sits inside the stroke, for example by 3dp on
            // each side with the defaults.
            Box(modifier = Modifier
                .size(iconSize)
                .border(
                    border = BorderStroke(outlineWidth, outlineColor),
                    shape = CircleShape,
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = false,
                        radius = 24.dp,
                    ),
                ) {
                    // Navigation runs first, then the analytics event is logged from the same
                    // click.
                    navActions.navigateToDailyChallenge()
                    analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_VIEW)
                }
                .padding(outlineWidth)) {

                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.small_padding)),
                    colorFilter = if (challenge.value?.challengeStarted == null) {
                        ColorFilter.tint(MaterialTheme.calvevanColors.challengeActiveColor)
                    } else {
                        ColorFilter.tint(outlineColor)
                    },
                )
            }
            if (challenge.value?.challengeStarted == null) {
                val circleColor = MaterialTheme.colors.primary
                // Sized to a quarter of the icon (25dp for the default 100dp). It is shifted in by
                // half the outline width, 1.5dp by default, so it overlaps the border stroke.
                Canvas(
                    modifier = Modifier
                        .padding(top = outlineWidth / 2, end = outlineWidth / 2)
                        .size(iconSize / 4)
                        .align(Alignment.TopEnd),
                ) {
                    // A radius of half the canvas width makes the circle fill the square canvas
                    // exactly.
                    drawCircle(circleColor, size.width / 2)
                }
            }
        }
    }
}
