/*
 * Shows a summary card that lists each saved orb with a shield icon tinted in the orb's color, its
 * title, and a timeline built from the orb's spacing values, followed by a fixed explanatory note.
 * The orbs are drawn in list order inside InfoBox's content slot. Each orb's color string is
 * parsed once for the icon and once for the timeline, with the same default token, so both always
 * match.
 */
package xyz.calvevan.components.session.sessionTasks.completion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.InfoBox
import xyz.calvevan.components.knowledgeBank.KnowledgeBankTimeLine
import xyz.calvevan.data.content.OrbSessionProgress
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

/**
 * With an empty savedOrbs list, only the leading spacer and the info row appear inside the box.
 */
@Composable
fun MemoryPredictionPreview(
    modifier: Modifier = Modifier,
    savedOrbs: List<OrbSessionProgress>
) {
    // The three colors are positional after named arguments, so they bind to InfoBox's fourth,
    // fifth and sixth parameters by declaration order, and reordering that signature would
    // silently swap them.
    InfoBox(
        modifier = modifier,
        icon = xyz.calvevan.theme.R.drawable.ic_r_shield,
        title = stringResource(R.string.knowledge_strengthened),
        Color.Black,
        Color.White,
        Color(0xFF666666)
    ) {

        Spacer(modifier = Modifier.height(dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)))

        // The index is ignored, and each orb emits a title row, a timeline and a trailing spacer
        // in that order.
        savedOrbs.forEachIndexed { _, orb ->
            Row(
                modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's contentDescription is a fixed literal rather than a string resource.
                Icon(
                    modifier = Modifier
                        .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_17)),
                    painter = painterResource(xyz.calvevan.theme.R.drawable.ic_shield),
                    contentDescription = "shield",
                    tint = Color.parse(orb.orbColor, DefaultColorTokens.DefaultOrbColor)
                )
                // The title is held to one unwrapped line and cut with an ellipsis, so long titles
                // never change the row height.
                Text(
                    modifier = Modifier.padding(start = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_8)),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.calvevanTypography.p2,
                    text = orb.orbTitle,
                )
            }
            // The timeline's duration comes from spacingMinBefore and its bar from
            // spacingMinAfter, and the orb's animationStarted flag is passed through unchanged.
            KnowledgeBankTimeLine(
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard)),
                duration = orb.spacingMinBefore,
                durationBar = orb.spacingMinAfter,
                animationStarted = orb.animationStarted,
                fillColor = Color.parse(orb.orbColor, DefaultColorTokens.DefaultOrbColor),
                style = MaterialTheme.calvevanTypography.h5,
            )
            // This 24-unit gap follows every orb, the last included, and so also separates the
            // final orb from the info row.
            Spacer(
                Modifier
                    .height(dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24))
                    .fillMaxWidth()
            )
        }

        // Top alignment keeps the info icon level with the first line of the note when the text
        // wraps.
        Row(
            modifier = Modifier.padding(
                top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12),
                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_info),
                contentDescription = "info",
                modifier = Modifier
                    .padding(
                        end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium),
                        top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_4)
                    )
                    .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_indicator))
            )
            // The weight makes the note take the width left after the icon, so it wraps within the
            // row instead of overflowing it.
            Text(
                modifier = Modifier.weight(1f),
                color = Color(0xFF7D7D7D),
                style = MaterialTheme.calvevanTypography.p2,
                text = stringResource(R.string.knowledge_strengthened_info)
            )
        }
    }
}
