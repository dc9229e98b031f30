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
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTaskSummaryUi(
    modifier: Modifier = Modifier,
    task: SessionTask3SummaryPage,
    onComplete: () -> Unit
) {
    val data = rememberContentData(
        task.contentItemId,
        task.contentItemVersion,
        ContentItemType.SUMMARY_PAGE
    )
    val orbData = rememberContentData(
        task.orbContentItemId,
        task.orbContentItemVersion,
        ContentItemType.ORB
    )
    // The tile lookup is optional; with no tile id, leftTitle falls back to an empty string.
    val tileData = task.tileContentItemId?.let {
        // Uses the summary page's contentItemVersion rather than a tile-specific version.
        rememberContentData(task.tileContentItemId, task.contentItemVersion, ContentItemType.TILE)
    }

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
        // The card and its colours show in every state; only the inner content switches.
        when (data.value.state) {
            LoadState.LOADING -> SessionTaskLoading(modifier = modifier)
            LoadState.FAILED -> SessionTaskFailed(modifier = modifier)
            LoadState.SUCCESS -> {
                RevealableList(
                    items = data.value.payload!!.summary,
                    leftTitle = tileData?.value?.payload?.title ?: "",
                    rightTitle = orbData.value.payload?.title ?: "",
                    middleTitle = stringResource(xyz.calvevan.compose_components.R.string.summary_minor_title),
                    completedInSession = task.completedInSession,
                    onComplete = onComplete,
                    completeButtonTitle = stringResource(jallalix.android.util.R.string.btn_next),
                )
            }
        }
    }
}
