/*
 * Renders a sentence made of words into a flow row. Four exact token strings are swapped for
 * styled pieces that carry the given counts, and any other word is shown as it stands. The result
 * is a lambda with a FlowRowScope receiver, so the caller must invoke it inside a FlowRow, which
 * wraps the pieces onto new lines. Pieces come out in the order of the array, and a token that
 * appears twice is rendered twice. An empty array renders nothing. Every piece is centred
 * vertically so that the 25-sized badges line up with the text in the same line.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import jallalix.android.util.R as UtilR
import xyz.calvevan.components.basic.NumberInCircle
import xyz.calvevan.components.basic.TickInCircle
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

internal fun certificationWordsFlowContent(
    certificationColor: Color,
    contrastColor: Color,
    words: Array<String>,
    orbCount: Int,
    shieldCount: Int,
    sessions: Int,
): @Composable FlowRowScope.() -> Unit = contentRow@{
    // Token words are shown as counts or badges, any other word as plain text.
    words.forEach {
        // Matching uses exact, case-sensitive string equality, so a word such as "orbs" in lower
        // case falls through to the plain-text branch.
        when (it) {
            "ORBS" -> {
                // The number and the plural noun are built into one Text, so a line break can
                // never separate them. With orbCount 3 the output is "3 " in the certification
                // color, then the plural string chosen for quantity 3, then a trailing space that
                // keeps it apart from the next piece.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = certificationColor,
                            ),
                        ) { append("$orbCount ") }
                        append(
                            pluralStringResource(
                                UtilR.plurals.certification_orbs,
                                orbCount,
                            ),
                        )
                        append(" ")
                    },
                    style = MaterialTheme.calvevanTypography.h3a,
                )
            }

            "SHIELDS" -> {
                // This follows the orbs pattern, but it ends with "." instead of a space, so this
                // token closes the sentence.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = certificationColor),
                        ) { append("$shieldCount ") }
                        append(
                            pluralStringResource(
                                UtilR.plurals.certification_shields,
                                shieldCount,
                            ),
                        )
                        append(".")
                    },
                    style = MaterialTheme.calvevanTypography.h3a,
                )
            }

            "SMART_SESSIONS" -> {
                // For sessions the count is drawn as a badge rather than as colored text: the
                // number sits in a ring 3 wide, with the text in the contrast color. A 4 gap
                // follows before the label.
                NumberInCircle(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp)
                        .size(dimensionResource(R.dimen.icon_25)),
                    ringWidth = 3.dp,
                    number = sessions,
                    color = certificationColor,
                    textColor = contrastColor,
                    numberStyle = MaterialTheme.calvevanTypography.h4,
                )
                // The plural form is chosen from the same sessions count shown in the badge, and a
                // space is added to separate the label from the next piece.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    text = pluralStringResource(
                        UtilR.plurals.certification_smart_sessions,
                        sessions,
                    ) + " ",
                    style = MaterialTheme.calvevanTypography.h3a,
                )
            }

            "TICK" -> {
                // With ringWidth 0 the badge draws no ring. It shows a white tick on the theme's
                // positive color and ignores certificationColor, so it looks the same in every
                // certification section.
                TickInCircle(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 2.dp)
                        .size(dimensionResource(R.dimen.icon_25)),
                    ringWidth = 0.dp,
                    symbolColor = Color.White,
                    color = MaterialTheme.calvevanColorScheme.positiveColor,
                )
            }

            else -> Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                text = it,
                style = MaterialTheme.calvevanTypography.h3a,
            )
        }
    }
}
