/*
 * Renders four labeled statistic rows into the enclosing column, separated by small fixed spacers:
 * enrolled pathways, started tiles, read sections and reviews. Each value is read from a Compose
 * State, so the rows recompose when those states change, and a null state passes a null end value
 * to its row.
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

import java.util.UUID

import xyz.calvevan.R
import xyz.calvevan.repo.model.Count
import xyz.calvevan.ui.common.ListSectionRowWithIcon

@Composable
fun ColumnScope.StoreOfKnowledgeSections(
    enrolledPathIds: State<List<UUID>>,
    sectionsReadByTileCount: State<List<Count>?>,
    totalReviewCount: State<Int?>,
) {
    // The enrolled list is non-null, so this row always shows a number, 0 when the list is empty.
    ListSectionRowWithIcon(
        icon = R.drawable.ic_pathway,
        label = stringResource(R.string.store_of_knowledge_journey_enrolled_pathways),
        end = "${enrolledPathIds.value.size}",
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
    // A tile counts as started only when its count is positive; for counts [3, 0, 2] this shows 2.
    ListSectionRowWithIcon(
        icon = R.drawable.ic_gem,
        label = stringResource(R.string.store_of_knowledge_journey_started_tiles),
        end =
        sectionsReadByTileCount.value
            ?.filter { it.count > 0 }
            ?.size
            ?.toString(),
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
    // Sums every tile's count, so [3, 0, 2] shows 5 and an empty list shows 0.
    ListSectionRowWithIcon(
        icon = R.drawable.ic_sessioncomplete_sectionscompleted,
        label = stringResource(R.string.store_of_knowledge_journey_read_sections),
        end = sectionsReadByTileCount.value?.sumOf { it.count }?.toString(),
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
    ListSectionRowWithIcon(
        icon = R.drawable.ic_sessioncomplete_reviewscompleted,
        label = stringResource(R.string.store_of_knowledge_journey_reviews),
        end = totalReviewCount.value?.toString(),
    )
}
