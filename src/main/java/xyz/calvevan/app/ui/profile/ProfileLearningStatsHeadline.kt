/*
 * Renders a profile card of learning statistics read from the flows of ProfileStatsViewModel. Each
 * flow is collected as Compose state, so the card recomposes whenever one of them emits. While the
 * total learning time is null or zero, a placeholder message and a fixed-height surface are shown
 * instead, with a spinner only while the total is still null. Otherwise four rows, each drawn by
 * the private Stats composable, list the streak, review count, most learning time and total time,
 * all using one box color.
 */
package xyz.calvevan.app.ui.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.util.rememberApproximateDuration
import xyz.calvevan.theme.R as DR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

@Composable
fun ProfileLearningStatsHeadline(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
    contentColor: Color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
    boxColor: Color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
) {
    // Hilt supplies the view model, and it is shared with other callers under the same
    // ViewModelStoreOwner.
    val model = hiltViewModel<ProfileStatsViewModel>()
    // Until each flow emits, these initial values are what gets rendered.
    val currentStreak by model.streakLength.collectAsState(0)
    val longestStreak by model.longestStreak.collectAsState(0)
    val mostReviews by model.mostReviews.collectAsState(0)
    val mostLearningTime by model.mostLearningTime.collectAsState(0L)
    // The null initial value lets the code tell "not emitted yet" apart from a real total of zero,
    // which 0L would hide.
    val totalLearningTime by model.totalLearningTime.collectAsState(null)
    // Null and zero are merged here, so both loading and no-history take the placeholder branch.
    val totalTime = totalLearningTime ?: 0L

    // The caller's modifier is applied only to the stats surface in the else branch. The
    // placeholder branch uses its own padding modifiers.
    if (totalTime == 0L) {
        Text(
            stringResource(R.string.profile_learning_stats_placeholder),
            modifier = Modifier.padding(bottom = dimensionResource(DR.dimen.padding_vertical_16)),
            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
            style = MaterialTheme.calvevanTypography.p2
        )
        // The fixed widget_medium_large height keeps the placeholder box the same size whether or
        // not the spinner is showing.
        Surface(
            modifier = Modifier.padding(top = dimensionResource(DR.dimen.padding_vertical_16)),
            shape = MaterialTheme.shapes.small,
            color = containerColor,
            contentColor = contentColor
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(DR.dimen.widget_medium_large)),
                contentAlignment = Alignment.Center
            ) {
                // Still loading: the total has not been emitted yet
                if (totalLearningTime == null) {
                    CircularProgressIndicator()
                }
            }
        }
    } else {
        // The Surface sets contentColor as LocalContentColor for its children, and the Stats icons
        // read that value as their tint.
        Surface(
            modifier = modifier,
            shape = MaterialTheme.shapes.small,
            color = containerColor,
            contentColor = contentColor
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(DR.dimen.padding_horizontal_8),
                        vertical = dimensionResource(id = DR.dimen.padding_vertical_16),
                    )
            ) {
                // The shown value is the larger of the current and longest streak. For example,
                // current 5 and longest 3 shows "5", and current 2 and longest 7 shows "7".
                Stats(
                    modifier = Modifier.padding(bottom = dimensionResource(DR.dimen.padding_vertical_16)),
                    icon = DR.drawable.ic_streak_filled,
                    value = currentStreak.coerceAtLeast(longestStreak ?: 0).toString(),
                    label = stringResource(R.string.profile_learning_stats_longest_streak),
                    boxColor = boxColor,
                )
                Stats(
                    modifier = Modifier.padding(bottom = dimensionResource(DR.dimen.padding_vertical_16)),
                    icon = DR.drawable.ic_reviewscompleted,
                    value = mostReviews.toString(),
                    label = stringResource(R.string.profile_learning_stats_most_reviews),
                    boxColor = boxColor,
                )
                // The raw long value is turned into display text by rememberApproximateDuration,
                // with null falling back to 0.
                Stats(
                    modifier = Modifier.padding(bottom = dimensionResource(DR.dimen.padding_vertical_16)),
                    icon = DR.drawable.ic_clock,
                    value = rememberApproximateDuration(mostLearningTime ?: 0L),
                    label = stringResource(R.string.profile_learning_stats_most_time),
                    boxColor = boxColor,
                )
                // This is the last row, so it gets no bottom padding and the column's vertical
                // padding alone closes the card.
                Stats(
                    icon = DR.drawable.ic_c_brain_hours,
                    value = rememberApproximateDuration(totalLearningTime ?: 0L),
                    label = stringResource(R.string.profile_learning_stats_total_time),
                    boxColor = boxColor,
                )
            }
        }
    }
}

/**
 * Draws one statistic row: an icon tile on the left, the label filling the middle, and the value
 * in a tinted box on the right. The icon and the value share boxColor, and both texts use
 * textColor, which defaults to a fixed grey.
 */
@Composable
private fun Stats(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    value: String,
    label: String,
    boxColor: Color,
    textColor: Color = Color(0xFF7D7D7D),
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is applied before the padding, so the colored tile covers the full
        // icon_medium size and the glyph is inset by padding_icon_8.
        Icon(
            painter = painterResource(icon),
            contentDescription = "crowns",
            modifier = Modifier
                .size(dimensionResource(DR.dimen.icon_medium))
                .background(boxColor, MaterialTheme.shapes.extraSmall)
                .padding(dimensionResource(DR.dimen.padding_icon_8)),
            tint = LocalContentColor.current,
        )
        // The weight(1f) call takes the row's leftover width, which pushes the value box to the
        // trailing edge whatever the label's length.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(DR.dimen.padding_horizontal_16)),
            color = textColor,
            style = MaterialTheme.calvevanTypography.p2,
            textAlign = TextAlign.Start
        )
        // Here too the background comes before the padding, so the padding_icon_4 inset stays
        // inside the tinted box around the value text.
        Text(
            text = value,
            modifier = Modifier
                .background(boxColor, MaterialTheme.shapes.extraSmall)
                .padding(dimensionResource(DR.dimen.padding_icon_4)),
            color = textColor,
            style = MaterialTheme.calvevanTypography.p3,
            textAlign = TextAlign.Center,
        )
    }
}
