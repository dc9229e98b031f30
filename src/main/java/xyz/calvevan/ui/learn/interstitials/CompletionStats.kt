/*
 * Builds one row of three text items, spaced evenly on a rounded panel in the shelf colour. Each
 * count is paired with a plural resource chosen by that same count, and firstPartBold joins the
 * bold number to its label. The study time goes through hoursOrMinutesOrSecondsBold with the hour,
 * minute and second plurals.
 */
package xyz.calvevan.ui.learn.interstitials

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.firstPartBold
import xyz.calvevan.util.hoursOrMinutesOrSecondsBold

/**
 * The stats box of the tile and pathway completion screens: sections, time studied and reviews
 * side by side, each number in bold. The time shows its largest whole unit only.
 */
@Composable
fun CompletionStats(
    modifier: Modifier = Modifier,
    sectionCount: Int,
    timeStudiedMillis: Long,
    reviewCount: Int,
) {
    Row(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.calvevanColors.shelfSurface, MaterialTheme.shapes.medium)
            .padding(dimensionResource(R.dimen.medium_padding)),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The count picks the plural form, so 1 gets the singular label and 0 or 2 get the plural
        // one, as the locale's rules decide.
        Text(
            firstPartBold("$sectionCount", pluralStringResource(R.plurals.streak_history_sections, sectionCount)),
            style = MaterialTheme.typography.body1
        )
        // The raw millisecond value is passed through unchanged; unit choice and rounding happen
        // inside the helper.
        Text(
            hoursOrMinutesOrSecondsBold(timeStudiedMillis, R.plurals.hour, R.plurals.minute, R.plurals.second),
            style = MaterialTheme.typography.body1
        )
        Text(
            firstPartBold("$reviewCount", pluralStringResource(R.plurals.streak_history_reviews, reviewCount)),
            style = MaterialTheme.typography.body1
        )
    }
}
