/*
 * Builds the habit stats block as four icon rows, covering days per week, session length, new
 * sections per day and reviews per day. Each row shows the long-run average plus two flags that
 * compare a recent average against it. Every row is followed by a small spacer.
 */
package xyz.calvevan.ui.store

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import java.math.BigDecimal
import java.math.RoundingMode
import xyz.calvevan.R
import xyz.calvevan.ui.common.ListSectionRowWithIcon
import xyz.calvevan.util.minutesAndSecondsShort

/**
 * In each row the first flag is true when the recent value is below the long-run average and the
 * second when it is above. A null on either side counts as zero: average 3.0 with recent 2.5 gives
 * true/false, equal values give false/false, and a null recent against an average of 2 gives
 * true/false. Days per week goes through BigDecimal and rounds to one decimal HALF_UP, so 3.25
 * shows as "3.3".
 */
fun storeOfKnowledgeHabitStats(
    averageDaysPerWeek: State<Float?>,
    averageDaysPerWeekRecent: State<Float?>,
    averageSessionLength: State<Long?>,
    averageSessionLengthRecent: State<Long?>,
    averageSectionsPerDay: State<Int?>,
    averageSectionsPerDayRecent: State<Int?>,
    averageReviewsPerDay: State<Int?>,
    averageReviewsPerDayRecent: State<Int?>,
): @Composable ColumnScope.() -> Unit = {
    ListSectionRowWithIcon(
        R.drawable.ic_calendar,
        stringResource(R.string.store_of_knowledge_habit_sessions_per_week),
        averageDaysPerWeek.value?.let { BigDecimal(it.toDouble()).setScale(1, RoundingMode.HALF_UP).toString() },
        (averageDaysPerWeekRecent.value ?: 0f) < (averageDaysPerWeek.value ?: 0f),
        (averageDaysPerWeekRecent.value ?: 0f) > (averageDaysPerWeek.value ?: 0f)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_hour_glass,
        stringResource(R.string.store_of_knowledge_habit_session_duration),
        averageSessionLength.value?.let { minutesAndSecondsShort(it) },
        (averageSessionLengthRecent.value ?: 0L) < (averageSessionLength.value ?: 0L),
        (averageSessionLengthRecent.value ?: 0L) > (averageSessionLength.value ?: 0L)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_section_completed,
        stringResource(R.string.store_of_knowledge_habit_new_sections),
        averageSectionsPerDay.value?.toString(),
        (averageSectionsPerDayRecent.value ?: 0) < (averageSectionsPerDay.value ?: 0),
        (averageSectionsPerDayRecent.value ?: 0) > (averageSectionsPerDay.value ?: 0)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_reviews,
        stringResource(R.string.store_of_knowledge_habit_reviews),
        averageReviewsPerDay.value?.toString(),
        (averageReviewsPerDayRecent.value ?: 0) < (averageReviewsPerDay.value ?: 0),
        (averageReviewsPerDayRecent.value ?: 0) > (averageReviewsPerDay.value ?: 0)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
}
