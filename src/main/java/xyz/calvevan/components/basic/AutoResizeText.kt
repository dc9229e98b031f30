/*
 * Shows text that shrinks its font each time the laid-out text overflows. The working style is
 * held in remembered state, so each shrink triggers another layout and another check, until the
 * text fits or the floor given by fontSize is passed.
 */
package xyz.calvevan.components.basic

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoResizeText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle,
    color: Color = LocalContentColor.current,
    fontSize: TextUnit = 2.sp,
    textAlign: TextAlign = TextAlign.Left
) {
    // Seeded from style only on first composition, then kept across recompositions.
    val resizedTextStyle = remember { mutableStateOf(style) }
    val resizedTextStyleValue = resizedTextStyle.value

    Text(
        text,
        modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = remember(fontSize) {
            {
                val hasOverflow = it.hasVisualOverflow

                // Shrink by 5% per layout pass until the text fits or the minimum size is reached
                if (hasOverflow && resizedTextStyle.value.fontSize > fontSize) {
                    // From 20sp the steps are 19, 18.05, 17.15 and so on. The check happens before
                    // shrinking, so a size of 2.05sp over a 2sp floor still drops to about 1.95sp.
                    resizedTextStyle.value = resizedTextStyle.value.copy(
                        fontSize = resizedTextStyle.value.fontSize * 0.95
                    )
                }
            }
        },
        style = resizedTextStyleValue
    )
}
