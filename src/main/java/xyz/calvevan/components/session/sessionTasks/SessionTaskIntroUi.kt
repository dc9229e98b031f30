/*
 * Shows a session's introduction page. It loads up to three content items, each by id, version and
 * type: the intro page, an orb, and a tile when the task names one. Only the intro load decides
 * what the card shows. The orb and tile only supply titles, which fall back to empty text while
 * their payloads are missing. The card, tinted with the path colour, wraps every state, so the
 * loading and failure placeholders appear inside it.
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
import xyz.calvevan.components.session.SessionTask3IntroPage
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.IntroPageDataContentDto
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTaskIntroUi(
    task: SessionTask3IntroPage,
    onComplete: () -> Unit
) {
    val data = rememberContentData<OrbDataContentDto>(
        task.orbContentItemId,
        task.orbContentItemVersion,
        ContentItemType.ORB
    )
    val introData = rememberContentData<IntroPageDataContentDto>(
        task.contentItemId,
        task.contentItemVersion,
        ContentItemType.INTRO_PAGE
    )
    // With no tile id there is no tile lookup at all: tileData stays null and titleOne becomes an
    // empty string.
    val tileData = task.tileContentItemId?.let {
        rememberContentData<TileDataContentDto>(
            task.tileContentItemId,
            task.contentItemVersion,
            ContentItemType.TILE
        )
    }


    Card(
        modifier = Modifier.fillMaxSize().padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_8)
        ),
        shape = MaterialTheme.calvevanShapes.contentView,
        colors = CardDefaults.cardColors(
            containerColor = task.pathColor,
            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
        ),
    ) {
        // The intro text is read with !!, so this branch relies on SUCCESS carrying a payload. The
        // orb and tile payloads use safe calls because their load states are never checked here.
        when (introData.value.state) {
            LoadState.SUCCESS -> {
                RevealableList(
                    content = introData.value.payload!!.intro,
                    titleOne = tileData?.value?.payload?.title ?: "",
                    titleTwo = data.value.payload?.title ?: "",
                    titleThree = stringResource(xyz.calvevan.compose_components.R.string.intro_minor_title),
                    allRevealed = task.completedInSession,
                    onComplete = onComplete,
                    nextButtonText = stringResource(jallalix.android.util.R.string.btn_start)
                )
            }

            // The placeholders fill the card with a fresh modifier, because this composable takes
            // no modifier from its caller.
            LoadState.LOADING -> {
                SessionTaskLoading(
                    modifier = Modifier.fillMaxSize()
                )
            }

            LoadState.FAILED -> {
                SessionTaskFailed(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
