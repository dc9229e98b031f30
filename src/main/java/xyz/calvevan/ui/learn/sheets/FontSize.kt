/*
 * Shows a font-size picker made of a title, then a row with a decrease button, a label and an
 * increase button. Each tap passes the current offset minus or plus one to the caller's update
 * callback. The offset is read from a State<Int> that the caller owns, and this composable never
 * writes it. So the label and the buttons' enabled state change only after the caller updates that
 * state. The title and label use the section body style scaled by the same offset, so they preview
 * the chosen size.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.rememberScaledFont
import xyz.calvevan.ui.theme.calvevanTypography

@Composable
fun FontSize(
    modifier: Modifier = Modifier,
    curFontSizeModifier: State<Int>,
    update: (Int) -> Unit,
) {
    val style = rememberScaledFont(style = MaterialTheme.calvevanTypography.sectionBody, curFontSizeModifier.value)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.learning_session_shelf_font_size_title), style = style)
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
        Row(
            modifier = Modifier.fillMaxWidth(0.8f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { update(curFontSizeModifier.value - 1) },
                enabled = curFontSizeModifier.value > -5,
            ) {
                // Both buttons show the same letter, and only their fixed sizes of 24sp and 32sp
                // tell them apart. These sizes are not scaled by the offset.
                Text(text = "A", fontSize = 24.sp)
            }
            Text(
                text = when {
                            curFontSizeModifier.value == 0 -> stringResource(R.string.learning_session_shelf_font_size_standard)
                            curFontSizeModifier.value < 0 -> stringResource(R.string.learning_session_shelf_font_size_smaller)
                            else -> stringResource(R.string.learning_session_shelf_font_size_bigger)
                        },
                style = style
            )
            IconButton(
                onClick = { update(curFontSizeModifier.value + 1) },
                enabled = curFontSizeModifier.value < 5,
            ) {
                Text(text = "A", fontSize = 32.sp)
            }
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
    }
}
