/*
 * Runs a free-recall review card: the learner types an answer, submits it to reveal the model
 * answers, rates themselves, and the rating goes out through onCompleted with the typed text.
 * ActiveRecallPlus owns the typed text, the view state and the chosen rating as remembered
 * MutableState and passes them down, so writes made in AnswerScreen change which screen the parent
 * composes. The state moves from DEFAULT to SUBMITTED on submit. It then either completes straight
 * away or moves to ONE_TIME_SCREENS when a 5 or a 0 is rated before the ViewModel's matching seen
 * flag is set. Leaving a one-time screen asks the ViewModel to mark it seen before reporting, so
 * later ratings skip it.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as UtilR
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * The three remembered states live here rather than in AnswerScreen because the ONE_TIME_SCREENS
 * branch replaces AnswerScreen entirely, and the typed answer and rating must survive that switch
 * to be reported afterwards.
 */
@Composable
fun ActiveRecallPlus(
    modifier: Modifier = Modifier,
    pathColor: Color,
    question: String,
    answers: List<String>,
    containerState: ReviewContainerState2,
    onCompleted: (result: Int, userAnswer: String) -> Unit
) {
    // This call and the one in AnswerScreen both use the current ViewModel store owner, so they
    // get the same instance: the seen flags AnswerScreen reads are the ones completeOneTimeScreens
    // sets through this one.
    val model = hiltViewModel<ActiveRecallPlusViewModel>()
    // The scope is tied to this composable, so the save-then-report coroutine started from
    // OneTimeScreen is cancelled if the card leaves composition first.
    val scope = rememberCoroutineScope()
    val answer = remember { mutableStateOf("") }
    // Starts at DEFAULT each time the card enters composition; remember keeps it across
    // recompositions but not across configuration changes.
    val viewState = remember { mutableStateOf(ARPLusViewState.DEFAULT) }
    // Stays null until the learner rates; every reader falls back to 0.
    val selectedRating = remember { mutableStateOf<Int?>(null) }

    // SUBMITTED keeps the same AnswerScreen so only its lower panel crossfades, while
    // ONE_TIME_SCREENS swaps out the whole content.
    when (viewState.value) {
        ARPLusViewState.DEFAULT, ARPLusViewState.SUBMITTED -> {
            AnswerScreen(
                modifier = modifier,
                question = question,
                answers = answers,
                pathColor = pathColor,
                answer = answer,
                viewState = viewState,
                selectedRating = selectedRating,
                onCompleted = onCompleted
            )
        }
        ARPLusViewState.ONE_TIME_SCREENS -> {
            // A missing rating becomes 0 here, which selects the non-5 variant of the one-time
            // screen.
            val rating = selectedRating.value ?: 0
            OneTimeScreen(modifier = modifier, rating = rating, pathColor = pathColor) {
                scope.launch {
                    // Launched in a coroutine because completeOneTimeScreens is a suspend function
                    // and the button's click handler is not.
                    completeOneTimeScreens(selectedRating, model, onCompleted, answer)
                }
            }
        }
    }
}

/**
 * Shows the one-time message for a rating: exactly 5 gets three paragraphs and a full-width
 * button, any other value gets one paragraph and a button at 70% width. Both buttons call
 * onContinue, which the caller uses to record the screen as seen and finish the card.
 */
@Composable
private fun OneTimeScreen(
    modifier: Modifier,
    rating: Int,
    pathColor: Color,
    onContinue: () -> Unit
) {
   Column(
       modifier = modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_45)),
       verticalArrangement = Arrangement.Center,
       horizontalAlignment = Alignment.CenterHorizontally
   ) {
       // Only exactly 5 takes this branch, so a 0, or a missing rating defaulted to 0 by the
       // caller, lands in the else branch.
       if (rating == 5) {
           Text(
               text = stringResource(UtilR.string.review_arplus_great),
               modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
               textAlign = TextAlign.Center,
               style = MaterialTheme.calvevanTypography.h3a
           )
           Text(
               text = stringResource(UtilR.string.review_arplus_heads_up),
               modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
               textAlign = TextAlign.Center,
               style = MaterialTheme.calvevanTypography.h3a
           )
           Text(
               text = stringResource(UtilR.string.review_arplus_prediction),
               modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
               textAlign = TextAlign.Center,
               style = MaterialTheme.calvevanTypography.h3a
           )
           CalvevanStandardButton(
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(top = dimensionResource(R.dimen.padding_vertical_24)),
               onClick = onContinue,
               text = stringResource(id = UtilR.string.review_arplus_btn_no_cheating),
               colors = CalvevanButtonDefaults.defaultSessionButtonColors(containerColor = pathColor)
           )
       } else {
           Text(
               text = stringResource(UtilR.string.review_arplus_again),
               modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
               textAlign = TextAlign.Center,
               style = MaterialTheme.calvevanTypography.h3a
           )
           CalvevanStandardButton(
               modifier = Modifier
                   .fillMaxWidth(0.7f)
                   .padding(top = dimensionResource(R.dimen.padding_vertical_24)),
               onClick = onContinue,
               text = stringResource(id = UtilR.string.btn_ok_got_it),
               colors = CalvevanButtonDefaults.defaultSessionButtonColors(containerColor = pathColor)
           )
       }
   }
}


/**
 * Shows the question, the learner's text field and a lower panel that crossfades from the submit
 * button to the model answers, with the self-rating buttons enabled only once submitted. It owns
 * no state: every write goes to the MutableStates held by ActiveRecallPlus.
 */
@Composable
private fun AnswerScreen(
    modifier: Modifier,
    question: String,
    answers: List<String>,
    pathColor: Color,
    answer: MutableState<String>,
    viewState: MutableState<ARPLusViewState>,
    selectedRating: MutableState<Int?>,
    onCompleted: (result: Int, userAnswer: String) -> Unit
) {
    val model = hiltViewModel<ActiveRecallPlusViewModel>()

    // Both flags are StateFlows, since collectAsState without an initial value needs one, so their
    // current values are ready to read when a rating arrives.
    val doubleCheckScreenSeen =
        model.doubleCheckScreenSeen.collectAsState()

    val repeatScreenSeen =
        model.repeatScreenSeen.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReviewHeaderSpacing()
        ReviewQuestion(text = question)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_32)))

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(UtilR.string.review_arplus_your_answer),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                style = MaterialTheme.calvevanTypography.h3b
            )

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
                contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
            ) {
                // Read inside the surface so the disabled text takes the surface's content color
                val textFieldColors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    disabledTextColor = LocalContentColor.current
                )

                // Editable only in DEFAULT, so once submitted the answer is frozen and the
                // reported text matches what was shown beside the model answers.
                TextField(
                    value = answer.value,
                    onValueChange = { answer.value = it },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(all = dimensionResource(R.dimen.padding_standard))
                        .padding(bottom = dimensionResource(id = R.dimen.padding_standard)),
                    enabled = viewState.value == ARPLusViewState.DEFAULT,
                    textStyle = MaterialTheme.calvevanTypography.p1a,
                    placeholder = {
                        Text(text = stringResource(UtilR.string.review_arplus_answer_hint))
                    },
                    colors = textFieldColors
                )
            }
        }

        // Keyed on the view state so the swap between submit button and model answers animates. It
        // carries the same weight as the answer column above, so the two split the remaining
        // height evenly.
        Crossfade(targetState = viewState.value, modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.padding_vertical_32))
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)), label = "submitted_box") { state ->
            when (state) {
                ARPLusViewState.DEFAULT -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Disabled while the text is empty or only whitespace, so a blank answer
                        // cannot be submitted; tapping only flips the view state and stores
                        // nothing.
                        CalvevanStandardButton(
                            modifier = Modifier
                                .fillMaxWidth(),
                            onClick = {
                                viewState.value = ARPLusViewState.SUBMITTED
                            },
                            text = stringResource(UtilR.string.btn_submit_answer),
                            colors = CalvevanButtonDefaults.defaultSessionButtonColors(containerColor = pathColor),
                            enabled = answer.value.isNotBlank()
                        )
                    }
                }
                ARPLusViewState.SUBMITTED -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(UtilR.string.review_arplus_model_your_answer),
                            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                            style = MaterialTheme.calvevanTypography.h3b
                        )

                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            shape = MaterialTheme.shapes.large,
                            color = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
                            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
                        ) {
                            // Placed inside the surface so the answer text inherits onPathwayColor
                            // as its content color.
                            ModelAnswerText(answers)
                        }
                    }
                }
                // The parent stops composing AnswerScreen in this state, so this branch renders
                // nothing.
                ARPLusViewState.ONE_TIME_SCREENS -> {
                    // done in SelfRatedAnswerButtons
                }
            }
        }

        // The callback's second argument is ignored, and the reported text comes from answer
        // instead. Traced cases: a 5 while the double-check flag is false opens the one-time
        // screen. A 5 with that flag true, a 0 with the repeat flag true, or any other rating such
        // as 3 calls onCompleted at once with that rating. The buttons are enabled only in
        // SUBMITTED.
        SelfRatedAnswerButtons({ rating, _ ->
            selectedRating.value = rating

            // The rating is already stored above, so OneTimeScreen and completeOneTimeScreens can
            // read which variant to show and which flag to set.
            if (!doubleCheckScreenSeen.value && rating == 5) {
                viewState.value = ARPLusViewState.ONE_TIME_SCREENS
            } else if (!repeatScreenSeen.value && rating == 0) {
                viewState.value = ARPLusViewState.ONE_TIME_SCREENS
            } else {
                onCompleted(rating, answer.value)
            }
        }, stringResource(UtilR.string.review_arplus_btn_try_again), stringResource(UtilR.string.review_arplus_btn_got_right), viewState.value == ARPLusViewState.SUBMITTED)
    }
}

/** The model answers, one paragraph each, shown beside the learner's own after submitting. */
@Composable
private fun ModelAnswerText(answers: List<String>) {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One Text per entry in list order; an empty list leaves the surface blank.
        answers.forEach {
            Text(text = it, modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_8)), style = MaterialTheme.calvevanTypography.p1a)
        }
    }
}

/**
 * Leaving a one-time screen records it as seen (the double-check one after a 5, the repeat one
 * after a 0), so it shows once, then reports the rating with the typed answer.
 */
private suspend fun completeOneTimeScreens(
    selectedRating: MutableState<Int?>,
    model: ActiveRecallPlusViewModel,
    onCompleted: (result: Int, userAnswer: String) -> Unit,
    answer: MutableState<String>,
) {
    // Re-reads the rating AnswerScreen stored; a null falls back to 0 and so takes the repeat
    // path.
    val rating = selectedRating.value ?: 0
    // Any rating other than exactly 5 sets the repeat flag, not only 0.
    if (rating == 5) model.setDoubleCheckSeen() else model.setRepeatSeen()
    // Called only after the flag call returns, so the card is never reported before the seen flag
    // has been requested.
    onCompleted(rating, answer.value)
}
