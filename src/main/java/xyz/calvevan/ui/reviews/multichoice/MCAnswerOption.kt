/*
 * Draws one multiple-choice answer row made of a circular bullet and the answer text, styled by
 * whether the option was picked and whether it is correct. MCAnswerOption turns the nullable
 * item.selected and item.correct into an MCAnswerOptionState and passes it to both the bullet and
 * OptionText. Each of these animates its own alpha, colour, scale or icon values with a Compose
 * transition on that state. While selected is null a static bullet is shown; once it is set, the
 * animated bullet replaces it and animates from DEFAULT to the resolved state.
 */
package xyz.calvevan.ui.reviews.multichoice

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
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

@Composable
fun MCAnswerOption(
    modifier: Modifier = Modifier,
    item: MCAnswerOptionData,
    onClick: () -> Unit
) {
    // Keyed on both inputs, so the state is recomputed only when they change. For example,
    // selected=false with correct=true gives NOT_SELECTED_CORRECT, which still highlights the
    // right answer when another option was picked.
    val state = remember(item.selected, item.correct) {
        when {
            item.selected == null -> MCAnswerOptionState.DEFAULT
            item.selected == true && item.correct -> MCAnswerOptionState.SELECTED_CORRECT
            item.selected == true && !item.correct -> MCAnswerOptionState.SELECTED_INCORRECT
            item.selected == false && item.correct -> MCAnswerOptionState.NOT_SELECTED_CORRECT
            item.selected == false && !item.correct -> MCAnswerOptionState.NOT_SELECTED_DEFAULT
            else -> MCAnswerOptionState.DEFAULT
        }
    }

    // Passing this source with indication = null lets the row react to clicks without drawing any
    // ripple or press highlight.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The whole row, bullet and text together, is the click target, and it spans 80% of the
    // available width.
    Row(
        modifier = modifier
            .fillMaxWidth(0.80f)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Switching branches here makes AnimatedAnswerBullet enter the composition fresh, so its
        // transition starts at DEFAULT and plays the reveal the first time selected becomes
        // non-null.
        if (item.selected == null) {
            DefaultAnswerBullet()
        } else {
            AnimatedAnswerBullet(state)
        }
        OptionText(Modifier.padding(start = 10.dp), state, item.text)
    }
}

@Composable
private fun OptionText(
    modifier: Modifier,
    state: MCAnswerOptionState,
    text: String
) {
    // The text is drawn twice, in normal and bold weight, and the two copies are cross-faded
    // instead of animating the font weight.
    val transition = updateTransition(state, label = "AnwerOptionTextTransition")
    val alpha by transition.animateFloat(
        label = "alpha"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT -> 0.4F

            // Correct states hide the normal-weight copy while boldAlpha shows the bold one.
            // SELECTED_CORRECT gives alpha 0 and boldAlpha 1, SELECTED_INCORRECT gives 0.8 and 0,
            // and DEFAULT gives 1 and 0.
            MCAnswerOptionState.SELECTED_CORRECT,
            MCAnswerOptionState.NOT_SELECTED_CORRECT,
            -> 0F

            MCAnswerOptionState.SELECTED_INCORRECT -> 0.80F

            else -> 1F
        }
    }

    val boldAlpha by transition.animateFloat(
        label = "boldAlpha"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.SELECTED_CORRECT,
            MCAnswerOptionState.NOT_SELECTED_CORRECT,
            -> 1F
            else -> 0F
        }
    }

    val textStyle = MaterialTheme.typography.h4
    // With no key, this copy is built from the h4 style read at first composition and is kept
    // after that.
    val normalWeightStyle = remember {
        textStyle.copy(fontWeight = FontWeight.Normal)
    }

    // Both Text layers use the same alignment inside this Box, so they overlap exactly and only
    // their alphas decide which one is seen.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .alpha(alpha),
            color = Color.White,
            style = normalWeightStyle
        )
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .alpha(boldAlpha),
            color = Color.White,
            style = textStyle
        )
    }
}

@Composable
private fun AnimatedAnswerBullet(state: MCAnswerOptionState) {
    // Starting from DEFAULT rather than from the incoming state is what makes the first
    // composition animate instead of jumping straight to the final look.
    val transitionState = remember {
        MutableTransitionState(MCAnswerOptionState.DEFAULT)
    }
    val transition = updateTransition(
        transitionState = transitionState,
        label = "answerStateTransition"
    )
    // Both correct states turn green; every other state keeps the blue of DefaultAnswerBullet.
    val color: Color by transition.animateColor(
        label = "color"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.SELECTED_CORRECT,
            MCAnswerOptionState.NOT_SELECTED_CORRECT,
            -> Color(0xFF3AB54B)
            else -> Color(0xFF355E8A)
        }
    }
    // The medium-bouncy spring makes the correct bullet overshoot briefly as it grows to 1.3 times
    // its size.
    val scale by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioMediumBouncy) },
        label = "scale"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.SELECTED_CORRECT, MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1.3F
            else -> 1F
        }
    }

    val correctIconAlpha by transition.animateFloat(
        label = "correctIconAlpha"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.SELECTED_CORRECT, MCAnswerOptionState.NOT_SELECTED_CORRECT -> 1F
            else -> 0F
        }
    }

    // The cross appears only for the option the user picked wrongly, and even then at 0.6 alpha.
    val incorrectIconAlpha by transition.animateFloat(
        label = "incorrectIconAlpha"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.6F
            else -> 0F
        }
    }

    val alpha by transition.animateFloat(
        label = "alpha"
    ) { animationState ->
        when (animationState) {
            MCAnswerOptionState.NOT_SELECTED_DEFAULT -> 0.4F
            MCAnswerOptionState.SELECTED_INCORRECT -> 0.8F
            else -> 1F
        }
    }
    // Start from DEFAULT and animate towards the current state
    LaunchedEffect(state) {
        // Setting the target on a MutableTransitionState starts the animations defined above from
        // wherever they currently are.
        transitionState.targetState = state
    }
    // A 60dp box with 10dp padding leaves a 40dp circle, and scale and alpha act on that circle as
    // a whole.
    Box(
        modifier = Modifier
            .size(60.dp)
            .padding(10.dp)
            .scale(scale)
            .alpha(alpha),
        contentAlignment = Alignment.TopStart
    ) {
        // The white fill, then 2dp of padding, then the coloured fill leave a 2dp white ring
        // around the coloured disc.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(color, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Both icons are always composed and stacked in the centre; only their animated alphas
            // decide which one shows.
            Icon(
                Icons.Filled.Check,
                "Correct option indicator",
                Modifier
                    .align(Alignment.Center)
                    .alpha(correctIconAlpha),
                Color.White
            )

            Icon(
                Icons.Filled.Clear,
                "Incorrect option indicator",
                Modifier
                    .align(Alignment.Center)
                    .alpha(incorrectIconAlpha),
                Color.White
            )
        }
    }
}

@Composable
private fun DefaultAnswerBullet() {
    // Matches the DEFAULT look of AnimatedAnswerBullet (blue fill, scale 1, alpha 1, no icons), so
    // swapping between the two shows no jump.
    Box(
        modifier = Modifier
            .size(60.dp)
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(Color(0xFF355E8A), CircleShape)
        )
    }
}
