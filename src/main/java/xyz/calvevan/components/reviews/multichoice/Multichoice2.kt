/*
 * Renders a multiple-choice review card: the question, an optional cached image, a shuffled set of
 * answer options and a button row with don't-know and continue. MultiChoice2 keeps the option list
 * as state. A tap on an option, or on don't-know, runs onAnswer, which marks the container
 * answered, sets each option's selected flag to true or false and scrolls to the bottom; on a
 * locked card it also launches haptics and a sound. AnswerOption turns each option's selected and
 * correct flags into an MCAnswerOptionState and animates colours and icon alpha from that state.
 * Continue reads the picked option and reports the result through onCompleted.
 */
package xyz.calvevan.components.reviews.multichoice

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.image.ExpandableImage
import xyz.calvevan.components.reviews.ReviewHeaderSpacing
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewQuestion
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * correctAnswers must hold at least one entry, because random() throws on an empty list. When
 * isLocked is true, only the first answer counts and right and wrong are revealed. When it is
 * false, the learner can change the pick freely and sees no correctness.
 */
@Composable
fun MultiChoice2(
    modifier: Modifier = Modifier,
    question: String,
    uuid: UUID?,
    backgroundColor: Color = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
    buttonContainerColor: Color,
    correctAnswers: List<String>,
    inCorrectAnswers: List<String>,
    isLocked: Boolean = true,
    scrollState: ScrollState,
    containerState: ReviewContainerState2,
    showDontKnow: Boolean,
    onCompleted: (int: Int, correct: Int, incorrect: Int, guess: String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val haptics = LocalCalvevanHaptics.current
    val effects = LocalCalvevanSoundEffects.current
    // One random correct answer mixed with up to three incorrect ones, in random order
    val options = remember {
        // Remembered without keys, so the list is built once while the card stays in composition,
        // and new answer lists passed later don't reshuffle it. Indices are assigned after the
        // final shuffle, so an option's index equals its on-screen position. For example, with
        // five incorrect answers, three are taken and the four options get indices 0 to 3.
        mutableStateOf(
            listOf(MCAnswerOptionData(0, correctAnswers.random(), true))
                .plus(inCorrectAnswers.shuffled().take(3).map { MCAnswerOptionData(0, it, false) })
                .shuffled()
                .mapIndexed { index, mcAnswerOptionData -> mcAnswerOptionData.copy(index = index) }
        )
    }
    // Keyed on every value it captures, so a new lambda is built when any of them changes. options
    // is read through its state holder, so each call sees the current list.
    val onAnswer = remember(isLocked, containerState, scope, haptics, effects, scrollState) {
        { isCorrect: Boolean, index: Int? ->
            if (!isLocked || options.value.all { it.selected == null }) {
                containerState.setAnswered()
                // Haptics and sound run only on a locked card, where the first pick is final.
                if (isLocked) {
                    val effect = if (isCorrect) 4 else 2
                    scope.launch { setAnswerHaptics(haptics) }
                    scope.launch { setAnswerEffects(effects, effect) }
                }
                // Every option ends up with a non-null selected flag. That turns off the all-null
                // checks here and in the don't-know button, and enables Continue. With a null
                // index, as from don't-know, every option becomes false.
                options.value = options.value.map { data ->
                    if (index != null && data.index == index) {
                        data.copy(selected = true)
                    } else {
                        data.copy(selected = false)
                    }
                }
                // Launched after the new list is set, so the scroll runs once the answered layout
                // is in place.
                scope.launch { setAnswerScroll(scrollState) }
            }
        }
    }
    // Don't-know is passed on as a wrong answer with no option index. A locked card therefore
    // plays the wrong-answer sound and marks every option unselected.
    val onDontKnow = remember(onAnswer) { { onAnswer(false, null) } }

    Column(
        modifier
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ReviewHeaderSpacing()
        ReviewQuestion(text = question)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_vertical_32)))
        // The image area appears only when a media uuid is given.
        if (uuid != null) {
            val modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.widget_large_medium))
                .background(
                    backgroundColor,
                    MaterialTheme.shapes.medium
                )

            Box(modifier, contentAlignment = Alignment.Center) {
                val mediaState = rememberCachedImageBitmap(uuid, MediaSizeDto.MEDIUM)
                // Loading shows a spinner and failure shows an error caption. A loaded bitmap
                // shows the expandable image with an expand icon in the top-end corner; if none of
                // these applies, the box stays empty.
                when {
                    mediaState.value.state == LoadState.LOADING -> {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }

                    mediaState.value.state == LoadState.FAILED -> {
                        Text(
                            text = stringResource(id = xyz.calvevan.compose_components.R.string.error_loading_image),
                            style = MaterialTheme.calvevanTypography.caption
                        )
                    }

                    mediaState.value.payload != null -> {
                        mediaState.value.payload?.let {
                            ExpandableImage(
                                imageBitmap = it
                            )
                            Icon(
                                imageVector = Icons.Default.OpenInFull,
                                contentDescription = "expand",
                                modifier = Modifier.align(Alignment.TopEnd)
                            )
                        }
                    }
                }
            }
        }
        options.value.forEach { data ->
            val modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces))
            // Remembered per option and keyed on its data, so each selection change yields a fresh
            // click lambda carrying the option's correctness and index.
            val onClick = remember(onAnswer, data) { { onAnswer(data.correct, data.index) } }
            AnswerOption(
                modifier = modifier,
                data = data,
                isChangeable = !isLocked,
                onClick = onClick,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_vertical_32))
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_20)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // This button is shown when showDontKnow is false. It is enabled only until any answer
            // has set the selected flags.
            if (!showDontKnow) {
                val enabled = options.value.all { it.selected == null }
                CalvevanStandardButton(
                    modifier = Modifier.weight(0.5f),
                    onClick = onDontKnow,
                    text = stringResource(id = xyz.calvevan.compose_components.R.string.i_do_not_know),
                    height = dimensionResource(id = R.dimen.button_height_small),
                    colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
                    enabled = enabled
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_20)))
            }
            // Continue becomes enabled after any answer, including don't-know, because onAnswer
            // gives every option a non-null selected flag.
            val enabled =
                options.value.any { it.selected != null }
            CalvevanStandardButton(
                modifier = Modifier.weight(0.5f),
                onClick = {
                    val option = options.value.find { it.selected == true }
                    when {
                        // With no option selected (don't-know) it reports 0, 0, 0 and the text
                        // "Don't know". A correct pick reports 5, 1, 0 with the option text, and a
                        // wrong pick reports 0, 0, 1 with the option text.
                        option == null -> onCompleted(0, 0, 0, "Don't know")
                        option.correct -> onCompleted(5, 1, 0, option.text)
                        else -> onCompleted(0, 0, 1, option.text)
                    }
                },
                text = stringResource(id = jallalix.android.util.R.string.btn_continue),
                height = dimensionResource(id = R.dimen.button_height_small),
                colors = CalvevanButtonDefaults.defaultSessionButtonColors(
                    contentColor = buttonContainerColor
                ),
                enabled = enabled
            )
        }
    }
}

/**
 * Draws one tappable answer. Its look comes from an MCAnswerOptionState derived from the option's
 * data and from whether the card is changeable.
 */
@Composable
private fun AnswerOption(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.calvevanTypography.h3b,
    data: MCAnswerOptionData,
    isChangeable: Boolean,
    onClick: () -> Unit,
) {
    val state = remember(data.selected, data.correct, isChangeable) {
        // isChangeable is checked first, so an unlocked card never reveals correctness: the picked
        // option is SELECTED_CHANGEABLE and the rest are DEFAULT. On a locked card, null means not
        // yet answered. After answering, the pick shows as correct or incorrect, and an unpicked
        // correct option is still marked as correct.
        when {
            isChangeable && data.selected == true -> MCAnswerOptionState.SELECTED_CHANGEABLE
            isChangeable -> MCAnswerOptionState.DEFAULT
            data.selected == null -> MCAnswerOptionState.DEFAULT
            data.selected == true && data.correct -> MCAnswerOptionState.SELECTED_CORRECT
            data.selected == true && !data.correct -> MCAnswerOptionState.SELECTED_INCORRECT
            data.selected == false && data.correct -> MCAnswerOptionState.NOT_SELECTED_CORRECT
            data.selected == false && !data.correct -> MCAnswerOptionState.NOT_SELECTED_DEFAULT
            else -> MCAnswerOptionState.DEFAULT
        }
    }
    val transition = updateTransition(state, label = "AnswerOptionTransition")
    // Only SELECTED_CHANGEABLE and NOT_SELECTED_DEFAULT fall to the else branch and get the
    // not-selected container. Every other state keeps the default container.
    val containerColor by transition.animateColor(label = "ContainerColor") {
        when (it) {
            MCAnswerOptionState.DEFAULT -> ReviewColorTokens.MultiChoiceOptionContainerDefault
            MCAnswerOptionState.SELECTED_CORRECT -> ReviewColorTokens.MultiChoiceOptionContainerDefault
            MCAnswerOptionState.SELECTED_INCORRECT -> ReviewColorTokens.MultiChoiceOptionContainerDefault
            MCAnswerOptionState.NOT_SELECTED_CORRECT -> ReviewColorTokens.MultiChoiceOptionContainerDefault
            else -> ReviewColorTokens.MultiChoiceOptionContainerNotSelected
        }
    }
    // After a locked answer, the correct option uses the correct content colour whether picked or
    // not, a wrong pick uses the wrong colour, and the remaining unpicked options use the
    // not-selected colour.
    val contentColor by transition.animateColor(label = "ContentColor") {
        when (it) {
            MCAnswerOptionState.DEFAULT, MCAnswerOptionState.SELECTED_CHANGEABLE ->
                ReviewColorTokens.MultiChoiceOptionContentDefault

            MCAnswerOptionState.SELECTED_CORRECT, MCAnswerOptionState.NOT_SELECTED_CORRECT ->
                ReviewColorTokens.MultiChoiceOptionContentCorrect

            MCAnswerOptionState.SELECTED_INCORRECT -> ReviewColorTokens.MultiChoiceOptionContentWrong
            else -> ReviewColorTokens.MultiChoiceOptionContentNotSelected
        }
    }
    // The icon is visible only on the picked option of a locked card. An unpicked correct option
    // is coloured but shows no icon.
    val iconAlpha by transition.animateFloat(label = "IconAlpha") {
        when (it) {
            MCAnswerOptionState.SELECTED_CORRECT -> 1f
            MCAnswerOptionState.SELECTED_INCORRECT -> 1f
            else -> 0f
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable without a ripple, and only in the DEFAULT state. After a locked answer no option
    // is DEFAULT, so all taps stop. On an unlocked card the current pick is SELECTED_CHANGEABLE
    // and can't be tapped again, while the other options stay tappable.
    Surface(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = state == MCAnswerOptionState.DEFAULT,
            onClick = onClick
        ),
        shape = MaterialTheme.shapes.medium,
        color = containerColor,
        contentColor = contentColor,
    ) {
        AnswerOptionContent(
            style = style,
            state = state,
            data = data,
            iconAlpha = iconAlpha
        )
    }
}

/**
 * The option's text with, at its end, a tick on a right pick or a cross on a wrong one; iconAlpha
 * shows the icon only on the picked option.
 */
@Composable
private fun AnswerOptionContent(
    style: TextStyle,
    state: MCAnswerOptionState,
    data: MCAnswerOptionData,
    iconAlpha: Float,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_16))
            .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_16)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = data.text, modifier = Modifier.weight(1f), style = style)
        // Every state other than SELECTED_CORRECT gets the cross, but iconAlpha hides it
        // everywhere except SELECTED_INCORRECT.
        Icon(
            imageVector = if (state == MCAnswerOptionState.SELECTED_CORRECT) Icons.Default.Check else Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.alpha(iconAlpha),
        )
    }
}

/** A locked answer is confirmed by touch. */
private fun setAnswerHaptics(haptics: CalvevanHaptics) {
    haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
}

/** A locked answer plays the sound it earned: 4 when right, 2 when wrong. */
private suspend fun setAnswerEffects(effects: CalvevanSoundEffects, effect: Int) {
    effects.performSoundEffect(effect)
}

/** After an answer the column scrolls to its end, where the continue button sits. */
private suspend fun setAnswerScroll(scrollState: ScrollState) {
    // maxValue is read when the coroutine runs, so the scroll goes to the end of the layout as
    // measured at that moment.
    scrollState.animateScrollTo(scrollState.maxValue)
}
