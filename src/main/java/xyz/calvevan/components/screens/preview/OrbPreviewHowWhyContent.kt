/*
 * Draws a summary of a how/why write-up. The data comes in as fixed constructor values, so
 * different data needs a new instance. A header row pairs a pen icon and a label, both in the orb
 * color, with a grade indicator or a faded being-graded note. A second row shows the latest
 * answer, plus a chevron for graded entries. Whether grade is null decides both the header's last
 * element and the chevron.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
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
import xyz.calvevan.components.basic.HowWhyStarAndLabel
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.compose_components.R as ComposeR

internal class OrbPreviewHowWhyContent(
    private val orbColor: Color,
    private val grade: Int?,
    private val entity: HowWhyEntity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium_large))
                .padding(vertical = dimensionResource(id = R.dimen.padding_medium))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_c_pen_with_stars),
                    contentDescription = "pen",
                    modifier = Modifier.width(dimensionResource(id = R.dimen.icon_22)),
                    tint = orbColor
                )
                // weight(1f) takes the width left after the icon, which pushes the grade element
                // to the row's end; the end padding keeps a gap before it.
                Text(
                    text = stringResource(ComposeR.string.how_why_your_writeup),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = dimensionResource(id = R.dimen.padding_horizontal_8)),
                    color = orbColor,
                    style = MaterialTheme.calvevanTypography.h3a
                )
                // A non-null grade is passed to HowWhyStarAndLabel as the medal; a null grade
                // shows the being-graded text in the current content color at alpha 0.5.
                grade?.let { grade ->
                    HowWhyStarAndLabel(medal = grade)
                } ?: Text(
                    text = stringResource(ComposeR.string.how_why_being_graded),
                    color = LocalContentColor.current.copy(alpha = 0.5f),
                    style = MaterialTheme.calvevanTypography.p2
                )
            }
            // Bottom alignment lines the chevron up with the bottom of the answer text, which can
            // span up to three lines.
            Row(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_16)),
                verticalAlignment = Alignment.Bottom
            ) {
                // A null latestAnswer shows as empty text; weight(1f) leaves room for the chevron,
                // and answers longer than three lines end in an ellipsis.
                Text(
                    text = entity.latestAnswer ?: "", modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis, maxLines = 3,
                    style = MaterialTheme.calvevanTypography.h3a
                )
                // The chevron appears only when grade is non-null; no click handler is attached to
                // it here.
                grade?.let {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "chevron right",
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.padding_horizontal_32))
                            .width(dimensionResource(id = R.dimen.icon_8)),
                        tint = LocalContentColor.current
                    )
                }
            }
        }
    }
}
