/*
 * Draws a cohort page header: a full-width triangle-topped header at the top, then a surface in
 * the same color showing the team name above the cohort name, both centered. The caller supplies
 * the colors, the two texts, the cohort id and the back callback. The header gets the id, a
 * fallback drawable and `back` as its close action. The `modifier` applies only to the outer
 * column.
 */
package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign

import java.util.UUID

import xyz.calvevan.components.basic.TriangleTopHeader
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun CohortPageHeader(
    modifier: Modifier = Modifier,
    color: Color,
    contentColor: Color,
    teamName: String,
    cohortName: String,
    cohortId: UUID?,
    back: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // cohortId is passed on as given, possibly null, with R.drawable.img_cohort_fallback
        // supplied as the placeholder.
        TriangleTopHeader(
            modifier = Modifier.fillMaxWidth(),
            color = color,
            uuid = cohortId,
            placeholder = R.drawable.img_cohort_fallback,
            onCloseClick = back
        )
        // The header and this surface share the same color, and contentColor gives the Texts below
        // their default color.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = color,
            contentColor = contentColor,
        ) {
            // The two padding calls stack: horizontal padding on both sides, then bottom padding
            // only, so the names sit directly under the header.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // horizontalAlignment centers each Text in the column, while TextAlign.Center
                // centers the lines inside a Text when it wraps.
                Text(
                    text = teamName,
                    style = MaterialTheme.calvevanTypography.h3b,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = cohortName,
                    style = MaterialTheme.calvevanTypography.h0Abi,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
