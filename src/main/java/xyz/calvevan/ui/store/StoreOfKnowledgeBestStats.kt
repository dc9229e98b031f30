/*
 * Builds the "best" stats block as a column-scoped composable lambda with three icon rows, each
 * followed by a small spacer. The rows show the longest streak, the most time spent in a single
 * day (formatted as minutes and seconds) and the most reviews in a single day.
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
import xyz.calvevan.R
import xyz.calvevan.ui.common.ListSectionRowWithIcon
import xyz.calvevan.util.minutesAndSecondsShort

/**
 * Each State is read inside the returned lambda rather than when this function runs, so
 * recomposition picks up new values. A null value is passed on as null text instead of being
 * formatted.
 */
fun storeOfKnowledgeBestStats(
    longestStreak: State<Int?>,
    mostTimePerDay: State<Long?>,
    mostReviewsPerDay: State<Int?>,
): @Composable ColumnScope.() -> Unit = {
    ListSectionRowWithIcon(
        R.drawable.ic_streak,
        stringResource(R.string.store_of_knowledge_best_longest_streak),
        longestStreak.value?.toString()
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_clock_progress,
        stringResource(R.string.store_of_knowledge_best_longest_day),
        mostTimePerDay.value?.let { minutesAndSecondsShort(it) }
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_reviews,
        stringResource(R.string.store_of_knowledge_best_most_reviews),
        mostReviewsPerDay.value?.toString()
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
}
