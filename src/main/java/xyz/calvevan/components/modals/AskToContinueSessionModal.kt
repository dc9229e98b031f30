/*
 * Shows a modal that asks the user to resume an existing session or start a new one. It is built
 * on StandardModal and holds a centered column with an illustration, a title, a description and
 * two full-width outlined buttons. The composable keeps no state of its own. The three caller
 * lambdas go straight to the modal and the buttons, so the caller decides what each choice and a
 * dismissal do.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Each lambda runs only on its own trigger: dismiss goes to StandardModal, continueSession to the
 * first button and newSession to the second. This composable has no visibility state, so removing
 * the modal after a choice is left to the caller's lambdas.
 */
@Composable
fun AskToContinueSession(dismiss: () -> Unit, newSession: () -> Unit, continueSession: () -> Unit) {
    StandardModal(
        dismiss = dismiss,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The image takes 90% of the column width, and ContentScale.FillWidth scales it to
                // that width, so its height follows the drawable's aspect ratio. Dimensions come
                // from the theme R imported above, while the drawable is referenced by its fully
                // qualified name.
                Image(
                    painter = painterResource(id = xyz.calvevan.theme.R.drawable.img_kiki_index_up_on_light),
                    contentDescription = "sweating octopus",
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(
                            bottom = dimensionResource(R.dimen.padding_medium)
                        ),
                    contentScale = ContentScale.FillWidth,
                )

                // Text resources come from jallalix.android.util.R, not from the theme R used for
                // dimensions. The two chained padding modifiers add up to a medium gap below plus
                // the 16 horizontal inset on each side, and the second call adds no vertical
                // padding.
                Text(
                    text = stringResource(jallalix.android.util.R.string.existing_session_choose_title),
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(R.dimen.padding_medium)
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_16),
                            vertical = 0.dp
                        ),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3
                )

                // Same layout as the title, but large bottom padding separates the text from the
                // buttons. No explicit color is set, so the color comes from the style or the
                // surrounding content.
                Text(
                    text = stringResource(jallalix.android.util.R.string.existing_session_choose_description),
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(R.dimen.padding_large)
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_16),
                            vertical = 0.dp
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p1a
                )

                // Continue is placed first. Both buttons share the same outline colors and border,
                // so only their order and labels tell them apart.
                CalvevanStandardButton(
                    onClick = continueSession,
                    text = stringResource(jallalix.android.util.R.string.btn_continue_session),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(
                        color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(R.dimen.padding_medium)
                        )
                )

                // This button also has bottom padding, which leaves a medium gap below the last
                // button inside the modal.
                CalvevanStandardButton(
                    onClick = newSession,
                    text = stringResource(jallalix.android.util.R.string.btn_new_session),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(
                        color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(R.dimen.padding_medium)
                        )
                )
            }
        }
    )
}
