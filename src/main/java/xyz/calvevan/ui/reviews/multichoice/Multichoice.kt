/*
 * Shows a multiple-choice review card. It builds shuffled answer options from the item's review
 * data, accepts one tap, gives haptic and sound feedback, and reports a grade when Next is
 * pressed. The options live in one remembered MutableState keyed to item.reviewData, and a tap
 * replaces that list. Replacing the list restarts the LaunchedEffect, which reveals the answer
 * button and scrolls down. Next finishes only once an option is selected, and it awaits
 * reviewCommonState.complete before calling onCompleted.
 */
package xyz.calvevan.ui.reviews.multichoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.reviews.NextButton
import xyz.calvevan.ui.reviews.ReviewBackground
import xyz.calvevan.ui.reviews.ReviewQuestion
import xyz.calvevan.ui.reviews.rememberReviewCommonState
import xyz.calvevan.ui.theme.multichoiceGradientBottom
import xyz.calvevan.ui.theme.multichoiceGradientTop
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun MultipleChoice(
    modifier: Modifier = Modifier,
    item: ReviewCardItem,
    visible: Boolean,
    onCompleted: (grade: Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val haptics = LocalCalvevanHaptics.current
    val effects = LocalCalvevanSoundEffects.current
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable remember calculation below.
    val doNotKnowText = stringResource(id = R.string.multi_choice_option_do_not_know)

    val scrollState = rememberScrollState()
    val reviewCommonState = rememberReviewCommonState(item = item)
    // Collected as state so the question shown recomposes whenever reviewCommonState changes its
    // text.
    val selectedQuestion = reviewCommonState.questionText.collectAsState()

    // Takes one random correct text and at most three shuffled incorrect ones: with 5 incorrect, 3
    // are used; with 2, both are. checkNotNull throws if either list is null. The correct and
    // incorrect options are shuffled together, "do not know" always goes last, and indices are
    // then renumbered by position 0..n. A new reviewData rebuilds the list, which also clears any
    // selection.
    val options: MutableState<List<MCAnswerOptionData>> = remember(item.reviewData) {
        // always show one correct option
        val options = listOf(
            MCAnswerOptionData(
                index = 0,
                text = checkNotNull(item.reviewData.multiChoiceCorrect).random(),
                correct = true
            )
        )
        // up to 3 incorrect options
        val incorrectOptions = checkNotNull(item.reviewData.multiChoiceIncorrect)
            .shuffled()
            .subList(0, 3.coerceAtMost(item.reviewData.multiChoiceIncorrect.size))
            .map { MCAnswerOptionData(index = 0, text = it, correct = false) }
        // static "do not know" option
        val dontKnowOption = MCAnswerOptionData(index = 0, text = doNotKnowText, correct = false)
        mutableStateOf(
            ((options + incorrectOptions).shuffled() + dontKnowOption)
                .mapIndexed { i, o -> o.copy(index = i) }
        )
    }

    // Restarts on every new list. Initially every option has a null selected, so nothing happens
    // until a tap sets selected on all of them.
    LaunchedEffect(options.value) {
        if (options.value.any { it.selected != null }) {
            reviewCommonState.answerButtonVisibility.value = true
            // Scrolls as far down as the content allows.
            scrollState.animateScrollTo(Int.MAX_VALUE)
        }
    }

    ReviewBackground(
        modifier = modifier.fillMaxSize(),
        topColor = staticStateOf(multichoiceGradientTop),
        bottomColor = staticStateOf(multichoiceGradientBottom),
        scrollState = scrollState,
        item = item,
        state = reviewCommonState,
        visible = visible
    ) {

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

        // The equal weights here and below split leftover height evenly around the question, the
        // options and the Next button.
        Spacer(modifier = Modifier.weight(1f))

        ReviewQuestion(text = selectedQuestion.value)

        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            for (data in options.value) {
                MCAnswerOption(item = data) {
                    // only one choice can be made
                    if (options.value.all { it.selected == null }) {
                        val soundId = if (data.correct) CalvevanSoundIds.CHIMES else CalvevanSoundIds.FAILURE
                        // The haptic and the sound run in separate coroutines, so neither waits
                        // for the other.
                        coroutineScope.launch {
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        }
                        coroutineScope.launch {
                            effects.performSoundEffect(soundId)
                        }
                        // Indices are unique after mapIndexed, so exactly the tapped option
                        // becomes true and every other becomes false.
                        options.value = options.value.map {
                            if (it.index == data.index) it.copy(selected = true) else it.copy(
                                selected = false
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

        NextButton(reviewCommonState = reviewCommonState, onClick = {
            val selectedOption = options.value.firstOrNull { it.selected ?: false }
            if (selectedOption != null) {
                // Picking "do not know" is graded as wrong, because it is built with correct =
                // false and so scores 0.
                val grade = if (selectedOption.correct) 5 else 0
                // onCompleted runs only after complete(grade) has returned inside the same
                // coroutine.
                coroutineScope.launch {
                    reviewCommonState.complete(grade)
                    onCompleted(grade)
                }
            }
        })

        Spacer(modifier = Modifier.weight(1f))
    }
}
