package xyz.calvevan.ui.prepost

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.reviews.ReviewQuestionFixedHeight
import xyz.calvevan.ui.reviews.multichoice.MCAnswerOptionData

@Composable
private fun MultiChoice(
    modifier: Modifier,
    item: ReviewCardItem,
    answer: (correct: Int, mistake: Int) -> Unit,
) {
    val doNotKnow = stringResource(id = R.string.multi_choice_option_do_not_know)
    // A question is drawn at random once per reviewData and kept across recompositions. A null
    // multiChoiceQuestion throws here.
    val question = remember(item.reviewData) { item.reviewData.multiChoiceQuestion!!.random() }
    val selectedOption = remember { mutableStateOf<MCAnswerOptionData?>(null) }
    // Fades the button in from alpha 0 to 1 once something is selected.
    val transition = updateTransition(targetState = selectedOption.value != null, "ButtonTransition")
    val buttonAlpha by transition.animateFloat(label = "alpha") { selected ->
        if (selected) 1f else 0f
    }
    // Rebuilt only when reviewData changes, so the order stays fixed while the user picks. There
    // is one correct answer and up to three incorrect ones. With 5 incorrect answers, 3 are kept
    // and the list has indices 0..4, with "don't know" at 4. With fewer than 3, all are kept.
    val answerOptions = remember(item.reviewData) {
        val correctOptions =
            listOf(MCAnswerOptionData(0, item.reviewData.multiChoiceCorrect!!.random(), true))
        val incorrectOptions =
            item.reviewData.multiChoiceIncorrect!!.shuffled()
                .subList(0, 3.coerceAtMost(item.reviewData.multiChoiceIncorrect.size))
                .map { MCAnswerOptionData(0, it, false) }
        val dontKnow = MCAnswerOptionData(0, doNotKnow, false)

        // The "don't know" option always stays last
        mutableStateOf<List<MCAnswerOptionData>>(
            ((correctOptions + incorrectOptions).shuffled() + dontKnow).mapIndexed { index, option ->
                option.copy(
                    index = index,
                )
            }
        )
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        ReviewQuestionFixedHeight(
            modifier = Modifier.weight(1f),
            text = question
        )
        // Options get three times the height given to the question. They scroll when they don't
        // fit.
        Column(
            modifier = Modifier
                .weight(3f)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(0.8f),
            horizontalAlignment = Alignment.Start
        ) {
            answerOptions.value.forEach {
                val isSelected = selectedOption.value == it
                MultiChoiceOption(
                    selected = isSelected,
                    onClick = { selectedOption.value = it },
                    text = it.text
                )
            }
        }
        // The button stays invisible until an option is chosen. A tap with nothing selected does
        // nothing because of the null check.
        StandardButton(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .alpha(buttonAlpha)
                .padding(
                    vertical = dimensionResource(id = R.dimen.standard_padding)
                ),
            onClick = {
                selectedOption.value?.let {
                    // Reports (1, 0) for correct, (0, 1) for a wrong pick and (0, 0) for "don't
                    // know".
                    val isCorrect = if (it.correct) 1 else 0
                    // Picking "don't know" (the last option) doesn't count as a mistake
                    val isIncorrect =
                        if (!it.correct && (it.index != answerOptions.value.lastIndex)) 1 else 0
                    answer(isCorrect, isIncorrect)
                }
            },
            text = stringResource(id = R.string.btn_next)
        )
    }
}

@Composable
private fun MultiChoiceOption(selected: Boolean, onClick: () -> Unit, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selected and unselected use the same color, so only the filled dot shows the choice.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurface
            )
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.standard_padding)))
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
