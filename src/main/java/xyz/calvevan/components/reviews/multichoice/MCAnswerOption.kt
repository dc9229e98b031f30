/*
 * Draws one answer row of a multiple-choice review: a round or square bullet followed by the
 * option's text, with the whole row as a single tap target. MCAnswerOption reduces the item's
 * selected flag, its correct flag and the changeable switch to one MCAnswerOptionState, and the
 * text and the bullet derive all their colors, scales and opacities from that value. The animated
 * bullets keep their own transition state, which starts at DEFAULT and is retargeted from a
 * LaunchedEffect, so a newly composed bullet animates into its state. An item whose selected is
 * null gets a static bullet instead.
 */
package xyz.calvevan.components.reviews.multichoice

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.ReviewColorTokens

/**
 * Taps only call onClick; the look changes only when the caller recomposes with a different item
 * or changeable value.
 */
@Composable
fun MCAnswerOption(
    modifier: Modifier = Modifier,
    item: MCAnswerOptionData,
    bulletColor: Color = ReviewColorTokens.MultichoiceBulletDefaultColor,
    changeable: Boolean = false,
    square: Boolean = false,
    onClick: () -> Unit,
) {
    // Keyed on exactly the three inputs the branches read, so the state is rebuilt whenever any of
    // them changes.
    val state = remember(
        item.selected,
        item.correct,
        changeable
    ) {
        // Branch order matters: changeable is checked first, so an editable row never reveals
        // correctness; a selected row shows SELECTED_CHANGEABLE and every other row, even one with
        // selected false, shows DEFAULT.
        if (changeable && item.selected == true) {
            MCAnswerOptionState.SELECTED_CHANGEABLE
        }
        else if (changeable) {
            MCAnswerOptionState.DEFAULT
        }
        else if (item.selected == null) {
            MCAnswerOptionState.DEFAULT
        } else if (item.selected == true && item.correct) {
            MCAnswerOptionState.SELECTED_CORRECT
        } else if (item.selected == true && !item.correct) {
            MCAnswerOptionState.SELECTED_INCORRECT
        } else if (item.selected == false && item.correct) {
            MCAnswerOptionState.NOT_SELECTED_CORRECT
        } else if (item.selected == false && !item.correct) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT
        } else {
            MCAnswerOptionState.DEFAULT
        }
    }

    // Held across recompositions so the clickable keeps one interaction source; with indication
    // null, no ripple or highlight is drawn on press.
    val clickInteractionSource = remember { MutableInteractionSource() }

    // The row takes 80% of the available width, and the vertical padding comes after clickable, so
    // it lies inside the tap area and enlarges it.
    Row(
        modifier = modifier
            .fillMaxWidth(0.8f)
            .clickable(
                interactionSource = clickInteractionSource,
                indication = null
            ) {
                onClick()
            }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null selected gets the static bullet, which ignores state; any non-null value,
        // including false in changeable mode, gets the animated bullet.
        if (square) {
            if (item.selected == null) {
                DefaultAnswerBulletSquare(bulletColor)
            } else {
                AnimatedAnswerBulletSquare(state, bulletColor)
            }
        } else {
            if (item.selected == null) {
                DefaultAnswerBulletRound(bulletColor)
            } else {
                AnimatedAnswerBulletRound(state, bulletColor)
            }
        }
        
        // The text always follows state, so when selected is null it stays in DEFAULT at full
        // normal-weight opacity.
        OptionText(Modifier.padding(start = 10.dp), state, item.text)
    }
}

@Composable
private fun OptionText(modifier: Modifier, state: MCAnswerOptionState, text: String) {
    // Unlike the bullets, this transition starts at whatever state it is first composed with, so
    // the text appears in its final look at once and animates only on later changes.
    val transition = updateTransition(state, "AnwerOptionTextTransition")
    // Opacity of the normal-weight layer: the correct states drop it to 0 so only the other layer
    // shows, and SELECTED_INCORRECT (0.8) and NOT_SELECTED_DEFAULT (0.4) match the bullets' fade
    // values.
    val alpha by transition.animateFloat(label = "alpha") {
        when (it) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT ->  0.4f
            MCAnswerOptionState.SELECTED_CORRECT -> 0.0f
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.8f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 0.0f
            else -> 1.0f
        }
    }
    // Opacity of the layer drawn with the unmodified title style, visible only in the two correct
    // states; going from DEFAULT to SELECTED_CORRECT fades the normal layer from 1 to 0 while this
    // one goes from 0 to 1.
    val boldAlpha by transition.animateFloat(label = "boldAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1f
            else -> 0f
        }
    }
    val titleStyle = rememberScaledFont(
        MaterialTheme.typography.titleLarge,
        LocalCalvevanSessionFontScale.current
    )
    // Remembered against titleStyle, so the normal-weight copy is rebuilt only when the base style
    // changes; only fontWeight differs, so both layers keep the same font size.
    val normalTitleStyle = remember(titleStyle) { titleStyle.copy(fontWeight = FontWeight.Normal) }

    // Normal and bold copies are stacked and cross-faded to animate the font weight
    Box(modifier = modifier) {

        // Both texts are aligned to CenterStart in the same Box, so the glyphs start at the same
        // point and the cross-fade reads as a change of weight.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .alpha(alpha),
            text = text,
            style = normalTitleStyle, color = Color.White
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .alpha(boldAlpha),
            text = text,
            style = titleStyle, color = Color.White
        )
    }
}

@Composable
private fun AnimatedAnswerBulletRound(
    state: MCAnswerOptionState,
    color: Color,
) {
    // Starts at DEFAULT whatever the incoming state is; because the effect below sets the target
    // afterwards, a bullet composed directly in SELECTED_CORRECT still plays the
    // DEFAULT-to-correct animation. It is created once per bullet, so later states retarget the
    // same transition.
    val answerStateMutableState = remember { MutableTransitionState(MCAnswerOptionState.DEFAULT) }
    val transition = androidx.compose.animation.core.updateTransition(
        transitionState = answerStateMutableState,
        label = "answerStateTransition"
    )

    // Both correct states use the same fixed fill, the changeable selection uses white, and every
    // other state, SELECTED_INCORRECT included, keeps the caller's color.
    val color2 by transition.animateColor(label = "color") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> Color(0xFF3AB54B)
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> Color(0xFF3AB54B)
            MCAnswerOptionState.SELECTED_CHANGEABLE -> Color.White
            else -> color
        }
    }

    // Only this property uses a bouncy spring, so correct bullets overshoot past 1.3 before
    // settling; the other properties use the transition's default spec.
    val scale by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioMediumBouncy) },
        label = "scale"
    ) {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1.3f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1.3f
            else -> 1f
        }
    }

    // The check and cross icons are stacked at the center and at most one is visible: the check at
    // full opacity in the two correct states, the cross at 0.6 only in SELECTED_INCORRECT.
    val correctOpacity by transition.animateFloat(label = "correctIconAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1f
            else -> 0f
        }
    }
    val incorrectOpacity by transition.animateFloat(label = "incorrectIconAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.6f
            else -> 0f
        }
    }

    // Dims the whole bullet, icons included: 0.4 for an unpicked option that is not correct and
    // 0.8 for a wrong pick, the same values the text uses.
    val fadeOutOpacity by transition.animateFloat(label = "alpha") {
        when (it) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT -> 0.4f
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.8f
            else -> 1f
        }
    }

    // Keyed on state, so each new value sets the target once and the transition animates from
    // wherever it currently is.
    LaunchedEffect(state) {
        answerStateMutableState.targetState = state
    }

    // The 60 dp slot minus 10 dp of padding on each side leaves a 40 dp bullet; scale is applied
    // after the padding, so at 1.3 the bullet draws at 52 dp while the layout slot stays 60 dp and
    // the row does not shift.
    Box(
        modifier = Modifier
            .size(60.dp)
            .padding(10.dp)
            .scale(scale)
            .alpha(fadeOutOpacity)
    ) {
        // A white fill, then 2 dp of padding, then the state color form a 2 dp white ring around a
        // 36 dp colored center.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(color2, CircleShape)
        ) {
            Icon(
                Icons.Filled.Check,
                contentDescription = "Correct option indicator",
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(correctOpacity),
                tint = Color.White
            )
            Icon(
                Icons.Filled.Clear,
                contentDescription = "Incorrect option indicator",
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(incorrectOpacity),
                tint = Color.White
            )
        }
    }
}

/**
 * Square variant with the same geometry, timing, icons and opacities, drawn with the theme's small
 * shape; only its fill colors differ.
 */
@Composable
private fun AnimatedAnswerBulletSquare(
    state: MCAnswerOptionState,
    color: Color,
) {
    val answerStateMutableState = remember { MutableTransitionState(MCAnswerOptionState.DEFAULT) }
    val transition = androidx.compose.animation.core.updateTransition(
        transitionState = answerStateMutableState,
        label = "answerStateTransition"
    )

    // The fill comes from ReviewColorTokens and also marks SELECTED_INCORRECT, while
    // NOT_SELECTED_CORRECT keeps the caller's color and is shown only by the check icon and the
    // 1.3 scale.
    val color2 by transition.animateColor(label = "color") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> ReviewColorTokens.MultichoiceBulletCorrectColor
            MCAnswerOptionState.SELECTED_INCORRECT -> ReviewColorTokens.MultichoiceBulletWrongColor
            MCAnswerOptionState.SELECTED_CHANGEABLE -> Color.White
            else -> color
        }
    }

    val scale by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioMediumBouncy) },
        label = "scale"
    ) {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1.3f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1.3f
            else -> 1f
        }
    }

    val correctOpacity by transition.animateFloat(label = "correctIconAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1f
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1f
            else -> 0f
        }
    }
    val incorrectOpacity by transition.animateFloat(label = "incorrectIconAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.6f
            else -> 0f
        }
    }

    val fadeOutOpacity by transition.animateFloat(label = "alpha") {
        when (it) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT -> 0.4f
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.8f
            else -> 1f
        }
    }

    // The same retargeting as the round bullet, so the first composition animates from DEFAULT
    // into the given state.
    LaunchedEffect(state) {
        answerStateMutableState.targetState = state
    }

    Box(
        modifier = Modifier
            .size(60.dp)
            .padding(10.dp)
            .scale(scale)
            .alpha(fadeOutOpacity)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, MaterialTheme.shapes.small)
                .padding(2.dp)
                .background(color2, MaterialTheme.shapes.small)
        ) {
            Icon(
                Icons.Filled.Check,
                contentDescription = "Correct option indicator",
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(correctOpacity),
                tint = Color.White
            )
            Icon(
                Icons.Filled.Clear,
                contentDescription = "Incorrect option indicator",
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(incorrectOpacity),
                tint = Color.White
            )
        }
    }
}

/**
 * Static bullet for options with no selection info: the same 40 dp ringed disc as the animated
 * one, always in the caller's color, with no icons, scale or fade.
 */
@Composable
private fun DefaultAnswerBulletRound(color: Color) {
    Box(modifier = Modifier
        .size(60.dp)
        .padding(10.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(color, CircleShape)
        )
    }
}

/**
 * Square counterpart of DefaultAnswerBulletRound, using the theme's small shape for both the ring
 * and the fill.
 */
@Composable
private fun DefaultAnswerBulletSquare(color: Color) {
    Box(modifier = Modifier
        .size(60.dp)
        .padding(10.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, MaterialTheme.shapes.small)
                .padding(2.dp)
                .background(color, MaterialTheme.shapes.small)
        )
    }
}
