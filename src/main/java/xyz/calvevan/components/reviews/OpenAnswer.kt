/*
 * Runs one open-answer review step: the user writes free text for a question, submits it, and then
 * sees a completion screen that may ask for notification permission before continuing. OpenAnswer
 * owns the answer text and a submitted flag, and it switches between WriteAnswer and Submitted
 * based on that flag. WriteAnswer edits the shared MutableState in place and calls back when the
 * user submits. OpenAnswer then forwards the text to the caller's submit and flips the flag.
 * Submitted calls complete only from its Continue button, so submit always runs before complete
 * can be reached.
 */
package xyz.calvevan.components.reviews

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.modals.HowWhyQuestionModal
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Entry point for the step. The caller's submit gets the text once per press of the submit button.
 * complete is invoked only after the completion screen's Continue button is pressed.
 */
@Composable
fun OpenAnswer(
    modifier: Modifier = Modifier,
    color: Color,
    question: String,
    answer: String?,
    characterLimit: Int? = null,
    hasNotificationPermission: Boolean,
    submit: (knowledge: Int, speed: Int, confidence: Int, answer: String) -> Unit,
    complete: () -> Unit,
) {
    // Keyed on answer, so a new non-null answer from the caller replaces whatever was typed, and a
    // null answer starts from an empty string. The same state object is handed to WriteAnswer, so
    // both read and write one text value.
    val answerState = remember(answer) { mutableStateOf(answer ?: "") }
    // Not keyed on answer, so once true it stays true while this composable remains in the
    // composition. No path here leads back to the editor.
    var submitted by remember { mutableStateOf(false) }
    if (submitted) {
        Submitted(modifier, color, hasNotificationPermission, complete)
    } else {
        // On submit, the fixed values 5, 1 and 0 go in the knowledge, speed and confidence
        // positions, whatever the text says. The flag is set after submit returns, so the
        // completion screen replaces the editor on the next recomposition.
        WriteAnswer(
            modifier,
            color,
            question,
            characterLimit,
            answerState,
            onSubmit = {
                submit(5, 1, 0, answerState.value)
                submitted = true
            },
        )
    }
}

/**
 * Completion screen. Its texts and buttons depend on notificationsResult. Null means no choice has
 * been made yet. True means the system request was granted. False means the request was refused or
 * the user tapped the decline row.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun Submitted(
    modifier: Modifier,
    color: Color,
    hasNotificationPermission: Boolean,
    onContinue: () -> Unit,
) {
    // Survives recomposition, but starts at null each time Submitted enters the composition.
    var notificationsResult by remember { mutableStateOf<Boolean?>(null) }
    // A permission request is only prepared on API 33 and above, where POST_NOTIFICATIONS is a
    // runtime permission, and only when the caller reports it is not held. Otherwise this is null
    // and the screen goes straight to Continue. The callback stores the boolean result, which
    // drives the texts below.
    val notificationsPermission =
        if (Build.VERSION.SDK_INT >= 33 && !hasNotificationPermission) {
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { result ->
                notificationsResult = result
            }
        } else {
            null
        }
    Column(
        modifier =
        modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ReviewHeaderSpacing()
        Text(
            text = stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_nice),
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_submitted),
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
        )
        Image(
            painter = painterResource(R.drawable.img_kiki_lab_on_light),
            contentDescription = "kiki",
            modifier =
            Modifier
                .padding(vertical = dimensionResource(R.dimen.padding_vertical_32))
                .fillMaxWidth(0.7f),
            contentScale = ContentScale.FillWidth,
        )
        // The top and bottom messages pick their strings from the same three-way state, so they
        // always change together.
        Text(
            text =
            when (notificationsResult) {
                true -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_great)
                }

                false -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_no_notification_top)
                }

                null -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_explanation_1)
                }
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3a,
        )
        Text(
            text =
            when (notificationsResult) {
                true -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_send_when_ready)
                }

                false -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_no_notification_bottom)
                }

                null -> {
                    stringResource(xyz.calvevan.compose_components.R.string.how_why_completed_explanation_2)
                }
            },
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3a,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The enable and decline choices appear only while no result is known and a request object
        // exists. For example, on API 32 notificationsPermission is null, so Continue shows at
        // once even though notificationsResult stays null.
        if (notificationsResult == null && notificationsPermission != null) {
            val colors =
                CalvevanButtonDefaults.defaultButtonColors(
                    containerColor = Color.White,
                    contentColor = color,
                    disabledContainerColor = Color.White.copy(alpha = 0.5f),
                    disabledContentColor = color.copy(alpha = 0.5f),
                )
            val border =
                CalvevanButtonDefaults.outlineBorder(
                    color = LocalContentColor.current,
                )
            // Launches the system dialog. The answer arrives through the callback registered with
            // rememberPermissionState, not here.
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { notificationsPermission.launchPermissionRequest() },
                text = stringResource(jallalix.android.util.R.string.btn_enable_notifications),
                colors = colors,
                border = border,
            )
            // Declining sets the result to false without any system request. This switches both
            // texts to the no-notification strings and replaces these controls with Continue.
            Row(
                modifier =
                Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_16))
                    .fillMaxWidth()
                    .clickableWithoutIndication(onClick = { notificationsResult = false }),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(jallalix.android.util.R.string.btn_no_notifications),
                    color = LocalContentColor.current.copy(alpha = 0.5f),
                    style = MaterialTheme.calvevanTypography.h3b,
                )
            }
        } else {
            // Reached after any result, or immediately when no request was prepared. This is the
            // only place that calls onContinue.
            val colors =
                CalvevanButtonDefaults.defaultButtonColors(
                    containerColor = Color.White,
                    contentColor = color,
                    disabledContainerColor = Color.White.copy(alpha = 0.5f),
                    disabledContentColor = color.copy(alpha = 0.5f),
                )
            val border =
                CalvevanButtonDefaults.outlineBorder(
                    color = LocalContentColor.current,
                )
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
                text = stringResource(jallalix.android.util.R.string.btn_continue),
                colors = colors,
                border = border,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
    }
}

/**
 * Editing screen. It writes straight into the MutableState owned by OpenAnswer and reports a press
 * through onSubmit. It never calls the outer submit itself.
 */
@Composable
private fun WriteAnswer(
    modifier: Modifier,
    color: Color,
    question: String,
    characterLimit: Int?,
    answer: MutableState<String>,
    onSubmit: () -> Unit,
) {
    // Controls the help modal opened by the row at the bottom. The modal's dismiss callback sets
    // it back to false.
    var showHelp by remember { mutableStateOf(false) }
    if (showHelp) {
        HowWhyQuestionModal {
            showHelp = false
        }
    }
    // Read during composition because the button's click lambda runs outside composition and
    // cannot read a composition local there.
    val manager = LocalFocusManager.current
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ReviewHeaderSpacing()
        Icon(
            modifier = Modifier.size(dimensionResource(R.dimen.icon_40)),
            painter = painterResource(R.drawable.ic_c_pen_with_stars),
            contentDescription = "Pen",
            tint = LocalContentColor.current,
        )
        ReviewQuestion(question)
        // Weight 1 makes the answer box fill the height left between the question and the controls
        // below it.
        Surface(
            modifier =
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                    vertical = dimensionResource(R.dimen.padding_vertical_32),
                ),
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.calvevanColorScheme.onPathwayColorSurface,
            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Every keystroke replaces the shared state, so the counter and the button's
                // enabled flag below recompute from the same value.
                TextField(
                    value = answer.value,
                    onValueChange = { answer.value = it },
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            all = dimensionResource(R.dimen.padding_standard),
                        ).padding(
                            bottom = dimensionResource(R.dimen.padding_standard),
                        ),
                    placeholder = { Text(text = "Write your answer here") },
                    colors =
                    TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                // The counter appears only when a limit is given and some text exists. It passes
                // the current length and the limit to the string resource; for example, 42 typed
                // characters with a limit of 280 pass 42 and 280.
                if (characterLimit != null) {
                    if (answer.value.isNotEmpty()) {
                        Text(
                            text =
                            stringResource(
                                xyz.calvevan.compose_components.R.string.character_left_indication,
                                answer.value.length,
                                characterLimit,
                            ),
                            modifier =
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    all = dimensionResource(R.dimen.padding_small),
                                ),
                            color = LocalContentColor.current.copy(alpha = 0.5f),
                            style =
                            MaterialTheme.typography.labelSmall.rememberScaledFont(
                                LocalCalvevanSessionFontScale.current,
                            ),
                        )
                    }
                }
            }
        }
        val buttonHeight = dimensionResource(R.dimen.button_height)
        val colors =
            CalvevanButtonDefaults.defaultButtonColors(
                containerColor = Color.White,
                contentColor = color,
                disabledContainerColor = Color.White.copy(alpha = 0.5f),
                disabledContentColor = color.copy(alpha = 0.5f),
            )
        // Focus is force-cleared before onSubmit, so the text field gives up focus before the
        // screen is swapped. The button is enabled only for non-blank text: "   " keeps it
        // disabled, while " hi " is accepted and passed on unchanged with its spaces.
        CalvevanStandardButton(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
            onClick = {
                manager.clearFocus(true)
                onSubmit()
            },
            text = stringResource(jallalix.android.util.R.string.btn_submit_for_scoring),
            colors = colors,
            height = buttonHeight,
            enabled = answer.value.isNotBlank(),
        )
        // Click handling is applied before padding, so taps on the padded area around the icon and
        // label also open the help.
        Row(
            modifier =
            Modifier
                .clickableWithoutIndication(
                    onClick = { showHelp = true },
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                    vertical = dimensionResource(R.dimen.padding_vertical_24),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(dimensionResource(R.dimen.icon_17)),
                painter = painterResource(R.drawable.ic_c_question_mark),
                contentDescription = "help",
                tint = LocalContentColor.current,
            )
            Text(
                stringResource(xyz.calvevan.compose_components.R.string.what_is_this),
                modifier = Modifier.padding(all = dimensionResource(R.dimen.padding_small)),
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_standard)))
    }
}
