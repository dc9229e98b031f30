/*
 * Builds today's stats block from a single StreakDay as three icon rows. They show the session
 * length as minutes and seconds, the new section count and the review count, each followed by a
 * small spacer.
 */
package xyz.calvevan.ui.store

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.ui.common.ListSectionRowWithIcon
import xyz.calvevan.util.minutesAndSecondsShort

/**
 * Unlike the best and habit blocks, progress is a plain value, not State. The lambda keeps the
 * StreakDay captured when this function was called, so changing the rows needs a new call with a
 * new StreakDay.
 */
fun storeOfKnowledgeTodayStats(
    progress: StreakDay,
): @Composable ColumnScope.() -> Unit = {
    ListSectionRowWithIcon(
        R.drawable.ic_hour_glass,
        stringResource(R.string.store_of_knowledge_today_session_duration),
        minutesAndSecondsShort(progress.sessionLength)
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_section_completed,
        stringResource(R.string.store_of_knowledge_today_new_sections),
        progress.sectionCount.toString()
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

    ListSectionRowWithIcon(
        R.drawable.ic_reviews,
        stringResource(R.string.store_of_knowledge_today_reviews),
        progress.reviewCount.toString()
    )
    Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
}
