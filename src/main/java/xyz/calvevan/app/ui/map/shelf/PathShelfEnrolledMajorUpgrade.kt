/*
 * Shows a centered upgrade prompt for an enrolled pathway record, with a title, a description, a
 * divider and an update button, all stacked in one column. The composable holds no state and
 * starts nothing itself. Its only output is the button tap, which passes the record's
 * directoryRecordId to the majorVersionUpgrade callback, so the caller performs the actual
 * upgrade.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.util.UUID
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * pathColor tints only the title and the button label. The description and divider take their
 * colors from the theme instead.
 */
@Composable
internal fun pathShelfEnrolledMajorUpgrade(
    pathColor: Color,
    majorVersionUpgrade: (UUID) -> Unit,
    record: PathwayRecordEntity
) {
    // The children's own horizontal padding adds to this outer padding, so the text sits further
    // in from the edges than the divider and button.
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24),
            vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title shares the button's h4 style and pathColor, so the heading and the action look
        // alike.
        Text(
            text = stringResource(xyz.calvevan.app.R.string.major_version_upgrade_title),
            modifier = Modifier.padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
            color = pathColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h4
        )

        // The vertical padding here is the only gap between the title and the divider.
        Text(
            text = stringResource(xyz.calvevan.app.R.string.major_version_upgrade_description),
            modifier = Modifier.padding(
                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16),
                vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )

        // The bottom padding spaces the divider from the button below it.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)),
            color = MaterialTheme.calvevanColorScheme.lineOnBoxColor
        )

        // The lambda captures the record from this composition, so a tap sends the id of the
        // record currently shown.
        TextButton(
            onClick = { majorVersionUpgrade(record.directoryRecordId) }
        ) {
            Text(
                text = stringResource(jallalix.android.util.R.string.btn_update_now),
                color = pathColor,
                style = MaterialTheme.calvevanTypography.h4
            )
        }
    }
}
