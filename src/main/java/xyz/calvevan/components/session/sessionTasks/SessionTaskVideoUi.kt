/*
 * Shows a video learning step inside a themed card. The overload that takes the task looks up the
 * video content through rememberContentData, keyed by item id, version and the VIDEO type. It then
 * passes the media id, the path colour and a loading flag to the stateless overload. That overload
 * shows one of three views: a loading view while the lookup runs, the video player when a media id
 * is present, or a failure view otherwise. The onComplete callback is passed down unchanged to
 * SimpleVideoView.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import java.util.UUID
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.media.video.SimpleVideoView
import xyz.calvevan.components.session.SessionTask3VideoPage
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.VideoDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTaskVideoUi(
    task: SessionTask3VideoPage,
    onComplete: (watchedTimeMs: Int?, videoStartedAtMs: Int?, videoCompletedAtMs: Int?, videoCompletedAtPercent: Float?) -> Unit,
) {
    val result = rememberContentData<VideoDataContentDto>(
        contentItemId = task.contentItemId,
        contentItemVersion = task.contentItemVersion,
        contentItemType = ContentItemType.VIDEO
    )

    SessionTaskVideoUi(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
        videoMediaId = (result.value.payload as VideoDataContentDto?)?.videoMediaId,
        pathColor = task.pathColor,
        loading = result.value.state == LoadState.LOADING,
        onComplete = onComplete
    )
}

@Composable
fun SessionTaskVideoUi(
    modifier: Modifier = Modifier,
    videoMediaId: UUID?,
    pathColor: Color,
    loading: Boolean,
    onComplete: (watchedTimeMs: Int?, videoStartedAtMs: Int?, videoCompletedAtMs: Int?, videoCompletedAtPercent: Float?) -> Unit,
) {

    Card(
        modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.calvevanColorScheme.learningContentContainerColor,
            contentColor = MaterialTheme.calvevanColorScheme.learningContentContentColor
        ),
        shape = MaterialTheme.calvevanShapes.contentView
    ) {
        // Loading is checked first, so a media id that has not arrived yet is not shown as a
        // failure while the lookup is still running.
        if (loading) {
            SessionTaskLoading(
                Modifier.fillMaxSize()
            )
        } else if (videoMediaId != null) {
            Success(
                modifier = Modifier.fillMaxSize(),
                uuid = videoMediaId,
                pathColor = pathColor,
                borderColor = Color.White,
                onComplete = onComplete
            )
        } else {
            SessionTaskFailed(Modifier.fillMaxSize())
        }
    }
}


@Composable
private fun Success(
    modifier: Modifier = Modifier,
    uuid: UUID,
    pathColor: Color,
    borderColor: Color,
    onComplete: (watchedTimeMs: Int?, videoStartedAtMs: Int?, videoCompletedAtMs: Int?, videoCompletedAtPercent: Float?) -> Unit,
) {
    // The path colour becomes the player's background, and the border colour, which the caller
    // sets to white, becomes its text colour.
    SimpleVideoView(
        modifier = modifier,
        mediaId = uuid,
        backgroundColor = pathColor,
        textColor = borderColor,
        onComplete = onComplete
    )
}
