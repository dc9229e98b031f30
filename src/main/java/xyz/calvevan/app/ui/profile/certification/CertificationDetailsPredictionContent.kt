/*
 * Builds the content of a certification details section that shows a grade prediction. It is
 * returned as a lambda with a ColumnScope receiver, so the caller must invoke it inside a Column.
 * The content is a header row with a title and a question button, then a GradePredictionWidget
 * drawn in the given color, then a divider and a legend row. The only state it touches is
 * showGradePredictionExplanation, which the caller owns and reads. Tapping the button sets that
 * state to true; nothing in this code sets it back to false.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jallalix.android.util.R as UtilR
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

internal fun certificationDetailsPredictionContent(
    certificationColor: Color,
    entity: CertificationEntity,
    showGradePredictionExplanation: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = sectionContent@{
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight(1f) lets the title take all the width left over in the row, so the question
        // button is pushed to the far end. The two padding calls stack: 8 at the end keeps the
        // title clear of the button, and 16 top and bottom gives the header its height.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.padding_vertical_16)
                ),
            text = stringResource(UtilR.string.certification_widget_title),
            style = MaterialTheme.calvevanTypography.h2,
        )
        // This is the only write to the shared flag. Whatever reads it decides what to show, and
        // it must reset the flag itself. Otherwise a second tap changes nothing, because the value
        // is already true.
        IconButton(onClick = { showGradePredictionExplanation.value = true }) {
            Icon(painterResource(R.drawable.ic_question), null)
        }
    }

    // The widget gets the whole entity and the section color. Its height is fixed by a dimension
    // resource rather than measured from its content, so the chart keeps the same size whatever
    // the data.
    GradePredictionWidget(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                dimensionResource(R.dimen.widget_certifications),
            ),
        certification = entity,
        color = certificationColor,
    )

    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
    )
    // This is the legend for the widget above. It holds two pairs, each an icon 12 wide followed
    // by a muted label: the line icon with the prediction label, then the range icon with the
    // error label.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .width(dimensionResource(R.dimen.icon_12)),
            painter = painterResource(id = R.drawable.ic_c_line),
            contentDescription = "prediction",
            tint = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
        )
        // The extra end padding of 16 on this label separates the first legend pair from the
        // second.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_horizontal_8),
                end = dimensionResource(R.dimen.padding_horizontal_16),
            ),
            text = stringResource(UtilR.string.certification_widget_legend_prediction),
            style = MaterialTheme.calvevanTypography.p2,
            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
        )
        Icon(
            modifier = Modifier
                .width(dimensionResource(R.dimen.icon_12)),
            painter = painterResource(id = R.drawable.ic_c_range),
            contentDescription = "prediction",
            tint = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
        )
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_horizontal_8),
            ),
            text = stringResource(UtilR.string.certification_widget_legend_error),
            style = MaterialTheme.calvevanTypography.p2,
            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
        )
    }
}
