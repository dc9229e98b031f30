/*
 * Shows a how/why task. It loads the task's content item by id, version and the HOW_WHY type, then
 * picks a view from the load state. On success, the question sits in a card tinted with the task's
 * path colour, and OpenAnswer collects the reply. Only the reply's answer string reaches the
 * caller's submit, while complete is passed through unchanged. Loading and failure get the shared
 * placeholder views.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.reviews.OpenAnswer
import xyz.calvevan.components.session.SessionTask3HowWhy
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.HowWhyDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.util.resource.LoadState

/**
 * The caller's modifier reaches only the loading and failed placeholders, because the success card
 * sets its own size and padding.
 */
@Composable
fun SessionTaskHowWhyUi(
    modifier: Modifier = Modifier,
    task: SessionTask3HowWhy,
    submit: (answer: String) -> Unit,
    complete: () -> Unit
) {
    val contentData = rememberContentData<HowWhyDataContentDto>(
        task.contentItemId,
        task.contentItemVersion,
        ContentItemType.HOW_WHY
    )
    when (contentData.value.state) {
        // The payload is read with !!, so this branch relies on a successful load always carrying
        // a non-null payload; a null payload would throw here.
        LoadState.SUCCESS -> Success(
            question = contentData.value.payload!!.question,
            notificationsEnabled = task.notificationsEnabled,
            submit = submit,
            complete = complete,
            pathColor = task.pathColor
        )

        LoadState.LOADING -> {
            SessionTaskLoading(
                modifier = modifier
            )
        }

        LoadState.FAILED -> {
            SessionTaskFailed(
                modifier = modifier
            )
        }
    }
}

/**
 * The card fills the available space with a horizontal inset. pathColor is both the card
 * background and the colour handed to OpenAnswer, so the two match.
 */
@Composable
private fun Success(
    question: String,
    notificationsEnabled: Boolean,
    submit: (answer: String) -> Unit,
    complete: () -> Unit,
    pathColor: Color
) {
    Card(
        modifier = Modifier.fillMaxSize().padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_8)
        ),
        shape = MaterialTheme.calvevanShapes.contentView,
        colors = CardDefaults.cardColors(
            containerColor = pathColor,
            contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor
        ),
    ) {
        // weight(1f) gives the answer view the vertical space left in the Card's column, and
        // replies are capped at 800 characters.
        OpenAnswer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            color = pathColor,
            question = question,
            null,
            characterLimit = 800,
            hasNotificationPermission = notificationsEnabled,
            // Only the answer text is forwarded
            submit = { _, _, _, answer -> submit(answer) },
            complete
        )
    }
}
