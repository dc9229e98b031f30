/*
 * Renders a select-all-that-apply multiple-choice review: a question, an optional cached image, a
 * shuffled list of tickable answers, and a footer button row that moves through answering,
 * revealing and finishing. Correct and incorrect answer texts are merged into one list of option
 * records held in remembered state, and taps toggle their selected flag until `submitted` becomes
 * true. After that, AnswerOption and Indicator recolour each row to show what was right, wrong or
 * missed. Confirming plays a success or failure sound, and the final Continue button scores the
 * selections and passes the score, both counts and a semicolon-joined answer string to
 * onCompleted.
 */
package xyz.calvevan.components.reviews.multichoice

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.image.ExpandableImage
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewHeaderSpacing
import xyz.calvevan.components.reviews.ReviewQuestion
import xyz.calvevan.components.reviews.DoNotKnowConfirmButtons
import xyz.calvevan.components.reviews.SingleRightAlignedButton
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Builds the whole question screen and owns its two pieces of state: the option list and the
 * `submitted` flag. The footer depends on both: while not submitted it shows either the
 * don't-know/confirm pair or, when isReadOnly is true, a single Confirm button; once submitted it
 * shows Continue, which is the only path to onCompleted.
 */
@Composable
fun MultiChoice2MultiSelect(
    modifier: Modifier = Modifier,
    question: String,
    imageId: UUID?,
    scrollState: ScrollState,
    buttonColor: Color,
    imageBackground: Color = ReviewColorTokens.MultichoiceImageBackground,
    bulletColor: Color = ReviewColorTokens.MultichoiceBulletDefaultColor,
    correctAnswers: List<String>,
    inCorrectAnswers: List<String>,
    isEnabled: Boolean = true,
    containerState: ReviewContainerState2,
    isReadOnly: Boolean,
    onCompleted: (score: Int, correctSelections: Int, incorrectSelections: Int, finalAnswer: String) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    val effects = LocalCalvevanSoundEffects.current
    // The list is remembered without keys, so the shuffle happens once and new correctAnswers or
    // inCorrectAnswers passed on a later recomposition are not picked up. The placeholder index 0
    // is replaced by the shuffled position, which makes every index unique even when two answer
    // texts are equal, so toggling by index affects only one row.
    val options = remember {
        mutableStateOf(
            (correctAnswers.map { MCAnswerOptionData(0, it, true) } + inCorrectAnswers.map {
                MCAnswerOptionData(
                    0,
                    it,
                    false
                )
            }).shuffled().mapIndexed { index, data -> data.copy(index = index, selected = false) }
        )
    }
    // When this is false, options are answered and can still be toggled. When it is true, the
    // answers are revealed and locked, and the footer switches to Continue.
    val submitted = remember {
        mutableStateOf(false)
    }
    // Runs only from the Continue button, after `submitted` is true, so the selections it reads
    // can no longer change.
    val complete = {

        val correctSelections = options.value.count { it.correct && it.selected == true }
        val incorrectSelections = options.value.count { !it.correct && it.selected == true }
        val isSuccess = options.value.count {
            it.correct && it.selected != true
        } == 0 && incorrectSelections == 0 && correctSelections == correctAnswers.size
        val score = if (isSuccess) {
            5
        } else {
            0
        }

        onCompleted(
            score, correctSelections, incorrectSelections, options.value.filter {
                it.selected == true
            }.joinToString(";") { it.text }
        )

    }
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReviewHeaderSpacing()
        ReviewQuestion(text = question)
        Text(
            stringResource(xyz.calvevan.compose_components.R.string.multichoice_select_all_that_apply),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_32))
                .padding(
                    top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32),
                    bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32)
                ),
            style = MaterialTheme.calvevanTypography.h3b
        )
        // The image area is reserved only when an image id is given. Its fixed height keeps the
        // layout stable while the bitmap loads.
        if (imageId != null) {
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_32))
                    .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24))
                    .fillMaxWidth()
                    .height(dimensionResource(xyz.calvevan.theme.R.dimen.widget_large_medium))
                    .background(
                        imageBackground,
                        MaterialTheme.shapes.medium
                    ),
                contentAlignment = Alignment.Center
            ) {
                val imageBitmapState = rememberCachedImageBitmap(imageId, MediaSizeDto.MEDIUM)
                // A spinner shows while loading and an error caption shows on failure. If the
                // state is neither and the payload is still null, the box stays empty with only
                // its background.
                if (imageBitmapState.value.state == LoadState.LOADING) {
                    CircularProgressIndicator(
                        color = MaterialTheme.colorScheme.primary,
                    )
                } else if (imageBitmapState.value.state == LoadState.FAILED) {
                    Text(
                        text = stringResource(xyz.calvevan.compose_components.R.string.error_loading_image),
                        style = MaterialTheme.calvevanTypography.caption
                    )
                } else if (imageBitmapState.value.payload != null) {
                    // The expand icon is drawn after the image in the same Box, so it sits on top
                    // of the image at the top-right corner.
                    imageBitmapState.value.payload?.let {
                        ExpandableImage(it)
                        Icon(
                            Icons.Default.OpenInFull,
                            "expand",
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_32)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row receives `isAnswering = !submitted.value`. Flipping `submitted` therefore
            // switches every row from the selectable look to the revealed look in one
            // recomposition.
            options.value.forEach { option ->
                AnswerOption(
                    modifier = Modifier.fillMaxWidth(), data = option, isAnswering = !submitted.value
                ) {
                    // This guard stops selections from changing after submission, even though the
                    // rows stay clickable. A null `selected` is treated as unselected, so the
                    // first tap makes it true.
                    if (!submitted.value) {
                        options.value =
                            options.value.map { if (it.index == option.index) it.copy(selected = !(it.selected ?: false)) else it }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // In normal mode the user can give up with "don't know", which is enabled only while
        // nothing is selected and submits with no sound. Confirm is enabled only once at least one
        // option is selected.
        if (!submitted.value && !isReadOnly) {
            DoNotKnowConfirmButtons(doNotKnowEnabled = options.value.none { it.selected == true },
                doNotKnowClicked = {
                    submitted.value = true
                },
                confirmEnabled = options.value.any { it.selected == true },
                confirmClicked = {
                    coroutineScope.launch {
                        // These counts run inside the launched coroutine, after `submitted` has
                        // already been set. They still see the final selections because toggles
                        // are ignored once submitted.
                        val correctSelections =
                            options.value.count { it.correct && it.selected == true }
                        val unselectedCorrect =
                            options.value.count { it.correct && it.selected != true }
                        val incorrectSelected =
                            options.value.count { !it.correct && it.selected == true }
                        // sound effect 4 for a fully correct answer, 2 otherwise
                        if (correctSelections == correctAnswers.size && (unselectedCorrect + incorrectSelected == 0)) {
                            effects.performSoundEffect(CalvevanSoundIds.CHIMES)
                        } else {
                            effects.performSoundEffect(CalvevanSoundIds.FAILURE)
                        }
                    }
                    submitted.value = true
                })
        } else if (!submitted.value) {

            // This is the read-only branch. It offers only Confirm, which also marks the container
            // as answered before playing the result sound.
            SingleRightAlignedButton(
                enabled = options.value.any { it.selected == true },
                clicked = {
                    coroutineScope.launch {
                        // The container is marked answered inside the coroutine, so it can
                        // complete after `submitted` flips and the Continue button appears.
                        containerState.setAnswered()
                        val correctSelections =
                            options.value.count { it.correct && it.selected == true }
                        val unselectedCorrect =
                            options.value.count { it.correct && it.selected != true }
                        val incorrectSelected =
                            options.value.count { !it.correct && it.selected == true }
                        // sound effect 4 for a fully correct answer, 2 otherwise
                        if (correctSelections == correctAnswers.size && (unselectedCorrect + incorrectSelected == 0)) {
                            effects.performSoundEffect(CalvevanSoundIds.CHIMES)
                        } else {
                            effects.performSoundEffect(CalvevanSoundIds.FAILURE)
                        }
                    }
                    submitted.value = true
                },
                text = stringResource(id = jallalix.android.util.R.string.btn_confirm),
                color = buttonColor
            )
        } else {
            // Continue appears in both modes once submitted. It is the only control that reports
            // the result.
            SingleRightAlignedButton(
                enabled = true,
                clicked = complete,
                text = stringResource(id = jallalix.android.util.R.string.btn_continue),
                color = buttonColor
            )
        }
    }
}

/**
 * Draws one answer row: the indicator square followed by the text. The visual state is derived
 * from the row's selection, its correctness and whether answering is still open.
 */
@Composable
private fun AnswerOption(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.calvevanTypography.h3b,
    data: MCAnswerOptionData,
    isAnswering: Boolean,
    onClick: () -> Unit,
) {
    // The branch order matters. While answering, only "selected" versus "not selected" is shown,
    // so correctness stays hidden. After submission, correctness decides the colour. For example,
    // an unselected correct option becomes NOT_SELECTED_CORRECT and is marked as missed with a
    // tick.
    val optionState = remember(data.selected, data.correct, isAnswering) {
        when {
            isAnswering && data.selected == true -> MCAnswerOptionState.SELECTED_CHANGEABLE
            isAnswering -> MCAnswerOptionState.DEFAULT
            // If the option was never toggled and `selected` is null, it is shown in the plain
            // default style after submission.
            data.selected == null -> MCAnswerOptionState.DEFAULT
            data.selected == true && data.correct -> MCAnswerOptionState.SELECTED_CORRECT
            data.selected == true && !data.correct -> MCAnswerOptionState.SELECTED_INCORRECT
            data.selected == false && data.correct -> MCAnswerOptionState.NOT_SELECTED_CORRECT
            data.selected == false && !data.correct -> MCAnswerOptionState.NOT_SELECTED_DEFAULT
            else -> MCAnswerOptionState.DEFAULT
        }
    }
    // The interaction source is remembered, and `indication = null` below means taps produce no
    // ripple on the row.
    val currentInteractionSource = remember {
        MutableInteractionSource()
    }
    // The minimum height fits two lines of the text style plus the vertical padding above and
    // below. For example, a line height converting to 24 dp and padding p give a minimum of 48 dp
    // + 2p. IntrinsicSize.Max lets the row grow for longer text.
    Row(
        modifier = modifier
            .clickable(interactionSource = currentInteractionSource, indication = null, onClick = onClick)
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = (style.lineHeight.spToDp() * 2) + (dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8) * 2)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Indicator(state = optionState)
        // After submission, options that were not selected are drawn in the muted colour, whether
        // or not they were correct. Selected options and all options during answering use the
        // default container colour.
        Text(
            data.text,
            modifier = Modifier.padding(start = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
            color = if (optionState == MCAnswerOptionState.NOT_SELECTED_DEFAULT || optionState == MCAnswerOptionState.NOT_SELECTED_CORRECT) ReviewColorTokens.MultiChoiceMultiSelectNotSelected else ReviewColorTokens.MultiChoiceMultiSelectDefaultContainer,
            style = style,
        )
    }
}

/**
 * Draws the square marker for an option's state using three layers: a border colour, an optional
 * fill and an optional icon.
 */
@Composable
private fun Indicator(state: MCAnswerOptionState, shape: Shape = MaterialTheme.shapes.small) {
    Box(
        modifier = Modifier
            .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_35))
            .border(
                dimensionResource(xyz.calvevan.theme.R.dimen.border_thick), when (state) {
                    MCAnswerOptionState.NOT_SELECTED_DEFAULT -> ReviewColorTokens.MultiChoiceMultiSelectNotSelected
                    else -> ReviewColorTokens.MultiChoiceMultiSelectDefaultContainer
                }, shape = shape
            )
            .then(
                when (state) {
                    MCAnswerOptionState.NOT_SELECTED_DEFAULT -> Modifier
                    MCAnswerOptionState.NOT_SELECTED_CORRECT -> Modifier.background(
                        ReviewColorTokens.MultiChoiceMultiSelectCorrectContainer, shape
                    )

                    MCAnswerOptionState.SELECTED_INCORRECT -> Modifier.background(
                        ReviewColorTokens.MultiChoiceMultiSelectWrongContainer, shape
                    )

                    MCAnswerOptionState.SELECTED_CORRECT -> Modifier.background(
                        ReviewColorTokens.MultiChoiceMultiSelectCorrectContainer, shape
                    )

                    MCAnswerOptionState.SELECTED_CHANGEABLE -> Modifier.background(
                        ReviewColorTokens.MultiChoiceMultiSelectDefaultContainer, shape
                    )

                    MCAnswerOptionState.DEFAULT -> Modifier
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A tick marks every correct option after submission, whether it was picked or missed, and
        // a cross marks wrong picks. Both icons take 35% of the box so they sit inside the border.
        when (state) {
            MCAnswerOptionState.NOT_SELECTED_CORRECT, MCAnswerOptionState.SELECTED_CORRECT -> Icon(
                painter = painterResource(R.drawable.ic_c_tick),
                contentDescription = "incicator",
                modifier = Modifier.fillMaxSize(0.35f),
                tint = ReviewColorTokens.MultiChoiceMultiSelectDefaultContainer,
            )

            MCAnswerOptionState.SELECTED_INCORRECT -> Icon(
                painter = painterResource(R.drawable.ic_c_x),
                contentDescription = "incicator",
                modifier = Modifier.fillMaxSize(0.35f),
                tint = ReviewColorTokens.MultiChoiceMultiSelectDefaultContainer,
            )

            MCAnswerOptionState.DEFAULT, MCAnswerOptionState.SELECTED_CHANGEABLE, MCAnswerOptionState.NOT_SELECTED_DEFAULT -> {
            }
        }
    }
}
