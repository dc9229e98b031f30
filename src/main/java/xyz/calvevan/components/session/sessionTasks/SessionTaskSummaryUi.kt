/*
 * Shows a session task's summary page inside a full-size card tinted with the task's path color.
 * Three content items are remembered by id, version and type: the summary page itself, an orb and
 * an optional tile. Only the summary page's load state picks what the card shows: a loading view,
 * a failure view, or a revealable list. The orb and tile only supply titles to that list. The
 * caller's onComplete is handed on to the list.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.session.SessionTask3SummaryPage
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.SummaryPageDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTaskSummaryUi(
    modifier: Modifier = Modifier,
    task: SessionTask3SummaryPage,
    onComplete: () -> Unit
) {
    val data = rememberContentData<SummaryPageDataContentDto>(
        task.contentItemId,
        task.contentItemVersion,
        ContentItemType.SUMMARY_PAGE
    )
    val orbData = rememberContentData<OrbDataContentDto>(
        task.orbContentItemId,
        task.orbContentItemVersion,
        ContentItemType.ORB
    )
    // With no tile id, tileData is null and the first title falls back to an empty string.
    val tileData = task.tileContentItemId?.let {
        rememberContentData<TileDataContentDto>(task.tileContentItemId, task.contentItemVersion, ContentItemType.TILE)
    }

    // The card builds its own Modifier, so the caller's modifier reaches only the loading and
    // failure views.
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_8)),
        shape = MaterialTheme.calvevanShapes.contentView,
        colors = CardDefaults.cardColors(
            containerColor = task.pathColor,
            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
        ),
    ) {
        // Orb and tile loads never hold back this branch. While their payloads are null, the list
        // shows empty titles in their place.
        when (data.value.state) {
            LoadState.LOADING -> SessionTaskLoading(modifier = modifier)
            LoadState.FAILED -> SessionTaskFailed(modifier = modifier)
            LoadState.SUCCESS -> {
                // The non-null assertion relies on a SUCCESS state always carrying a payload. When
                // the task was already completed in this session, allRevealed asks the list to
                // show every item at once.
                RevealableList(
                    content = data.value.payload!!.summary,
                    titleOne = tileData?.value?.payload?.title ?: "",
                    titleTwo = orbData.value.payload?.title ?: "",
                    titleThree = stringResource(xyz.calvevan.compose_components.R.string.summary_minor_title),
                    allRevealed = task.completedInSession,
                    onComplete = onComplete,
                    nextButtonText = stringResource(jallalix.android.util.R.string.btn_next),
                )
            }
        }
    }
}
