/*
 * Draws a fixed-height free-text answer box whose text lives in a MutableState owned by the
 * caller, so edits made here are read back there. The TextField writes each keystroke into that
 * state, and recomposition then refreshes both the field and the optional counter. When a limit is
 * given and something has been typed, a dimmed caption at the bottom-left shows the current length
 * against the limit. The limit is only displayed: onValueChange stores any value, so input is
 * never cut off.
 */
package xyz.calvevan.app.ui.result

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R

@Composable
internal fun ResubmitOptionContent(
    answer: MutableState<String>,
    characterLimit: Int?
) {
    // The fixed height from a dimension resource keeps the box from growing with its text; the
    // field fills it and the counter overlays its bottom edge.
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.widget_large_medium)),
        contentAlignment = Alignment.TopStart
    ) {
        val contentColor = LocalContentColor.current
        // The second bottom padding leaves extra space at the bottom edge, where the counter is
        // drawn.
        TextField(
            answer.value,
            onValueChange = { answer.value = it },
            modifier =
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.padding_standard))
                .padding(bottom = dimensionResource(R.dimen.padding_standard)),
            placeholder = ComposableSingletonsHowWhyResult.typeHerePlaceholder,
            colors =
            TextFieldDefaults.colors(
                focusedTextColor = contentColor,
                unfocusedTextColor = contentColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        if (characterLimit != null) {
            // Character count indicator, shown once something has been typed
            if (answer.value.isNotEmpty()) {
                // Gets the current length and the limit as arguments, so 12 typed characters with
                // a limit of 200 passes 12 and 200; the resource sets the wording.
                val characterLimitText =
                    stringResource(
                        xyz.calvevan.compose_components.R.string.character_left_indication,
                        answer.value.length,
                        characterLimit
                    )
                // Half alpha on the content color dims the counter against the answer text.
                Text(
                    characterLimitText,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(dimensionResource(R.dimen.padding_small)),
                    color = LocalContentColor.current.copy(alpha = 0.5f),
                    style =
                    MaterialTheme.typography.labelSmall.rememberScaledFont(
                        LocalCalvevanSessionFontScale.current
                    ),
                )
            }
        }
    }
}
