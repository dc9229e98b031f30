/*
 * Shows a one-time feedback prompt: a question, a row of answer choices and a footer line.
 * FeedbackQuestionScreen centers a shadowed card inside a padded full-size box and passes every
 * argument through to FeedbackQuestion, which can also be placed directly with its own modifier.
 * FeedbackQuestion keeps the chosen answer in remembered state. Tapping a choice stores it, plays
 * a confirm haptic, logs the analytics event with the standard properties plus that answer's
 * property, then calls onClose. AnswerOption draws each choice as a bordered surface whose colors
 * flip when it is selected and which stops accepting clicks once any answer is chosen.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.drawColoredShadow
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Full-screen wrapper that only adds layout and a card around FeedbackQuestion. Selection state,
 * logging and closing all happen inside FeedbackQuestion.
 */
@Composable
fun FeedbackQuestionScreen(
    question: String,
    event: AnalyticsEvent,
    standardProperties: List<AnalyticsProperty>,
    answers: List<FeedbackAnswerData>,
    onClose: () -> Unit = {},
    showClose: Boolean = true
) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.medium_padding)),
        contentAlignment = Alignment.TopStart
    ) {
        // The box's own alignment is TopStart, but the card sets Alignment.Center on itself, so
        // the card is centered anyway.
        Card(
            Modifier
                .align(Alignment.Center)
                .drawColoredShadow(color = MaterialTheme.calvevanColors.onShelfSurface)
        ) {
            FeedbackQuestion(
                event = event,
                standardProperties = standardProperties,
                question = question,
                answers = answers,
                onClose = onClose,
                showClose = showClose
            )
        }
    }
}

@Composable
fun FeedbackQuestion(
    modifier: Modifier = Modifier,
    event: AnalyticsEvent,
    standardProperties: List<AnalyticsProperty>,
    question: String,
    answers: List<FeedbackAnswerData>,
    onClose: () -> Unit = {},
    showClose: Boolean = true
) {
    // The state is keyed on event. Passing a different event resets the selection to null and
    // unlocks the options. Recompositions with the same event keep the lock.
    val selectedOptionState = remember(event) { mutableStateOf<FeedbackAnswerData?>(null) }
    val analytics = LocalAnalytics.current
    val haptics = LocalCalvevanHaptics.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content color provided here reaches the close icon, the question, the footer, and
        // the content color of unselected AnswerOptions, which read LocalContentColor.current.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColors.onShelfSurface) {
            // Hiding the button does not stop closing, because answering a question still calls
            // onClose.
            if (showClose) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onClose) {
                        Icon(
                            painter = painterResource(R.drawable.ic_outline_close_24),
                            contentDescription = "close icon"
                        )
                    }
                }
            }
            Text(
                question,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.medium_padding), vertical = dimensionResource(id = R.dimen.medium_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
            // Each option gets weight(1f), so the options split the row's width equally after the
            // spacers. For example, three answers each get a third of it. An empty answers list
            // leaves the row empty.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The click stores the selection first, so the next recomposition disables every
                // option. It then logs the event with the standard properties spread out and the
                // answer's property appended last. onClose runs only after the logging call.
                answers.forEachIndexed { index, answerData ->
                    AnswerOption(
                        modifier = Modifier.weight(1f),
                        data = answerData,
                        onClick = {
                            selectedOptionState.value = answerData
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                            analytics.logEventWithProperties(
                                event,
                                *standardProperties.toTypedArray(),
                                answerData.analyticsProperty
                            )
                            onClose()
                        },
                        // Only one answer can be given; options lock once something is selected
                        clickable = selectedOptionState.value == null,
                        selected = answerData == selectedOptionState.value
                    )
                    // Spacers go only between options. With three answers lastIndex is 2, so
                    // spacers follow index 0 and 1 and none follows the last option.
                    if (index < answers.lastIndex) {
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small_padding)))
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
            // The footer is limited to 60% of the column's width, so long footer text wraps within
            // that narrower span.
            Row(
                Modifier
                    .fillMaxWidth(fraction = 0.6f)
                    .padding(vertical = dimensionResource(id = R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painterResource(id = R.drawable.img_octopus),
                    contentDescription = "octopus icon",
                    modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.small_padding))
                        .size(dimensionResource(id = R.dimen.icon_small))
                )
                Text(
                    stringResource(R.string.feedback_question_footer),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Draws one answer choice. Its look and enabled state come entirely from the parent's selected and
 * clickable flags, and it keeps no state of its own.
 */
@Composable
private fun AnswerOption(
    modifier: Modifier = Modifier,
    data: FeedbackAnswerData,
    onClick: () -> Unit,
    clickable: Boolean,
    selected: Boolean
) {
    // When clickable is false, enabled is false and the surface ignores taps. After one answer is
    // chosen, the other choices therefore cannot change the logged answer.
    Surface(
        modifier = modifier,
        onClick = onClick,
        enabled = clickable,
        shape = MaterialTheme.shapes.medium,
        color = if (selected) {
            // The selected option uses the primary color pair, so the chosen answer stays visible
            // after the row locks.
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.calvevanColors.onShelfSurfaceSurface
        },
        contentColor = if (selected) {
            MaterialTheme.colors.onPrimary
        } else {
            // Unselected options inherit the surrounding content color, which is onShelfSurface
            // when shown inside FeedbackQuestion.
            LocalContentColor.current
        },
        border = CalvevanButtonDefaults.outlineBorder(borderColor = MaterialTheme.calvevanColors.onShelfSurface)
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.small_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is optional. When it is null, only the text is shown, and the column's
            // padding keeps the card's inner spacing.
            data.icon?.let { icon ->
                Icon(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.small_padding))
                        .size(dimensionResource(id = R.dimen.icon_medium)),
                    painter = painterResource(icon),
                    contentDescription = "icon"
                )
            }
            Text(
                data.text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
