package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R
import kotlinx.datetime.Instant
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemCalvevanMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPeriodFinishedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemQuizCompletedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTeamMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemWinNotificationDto
import xyz.calvevan.theme.calvevanTypography

@Composable
private fun PrivateCohortFeedItem(
    dto: TeamFeedItemDto,
    cohortColor: Color,
    teamColor: Color,
    teamName: String,
) {
    Column {
        // Each feed item type picks its own colour: Calvevan messages use the theme primary, team
        // messages the cohort colour, and the remaining types the team colour.
        when (dto) {
            is TeamFeedItemCalvevanMessageDto -> {
                FeedItemCalvevanMessage(dto)
            }
            is TeamFeedItemTeamMessageDto -> {
                FeedItemTeamMessage(
                    dto = dto,
                    cohortColor = cohortColor,
                    teamName = teamName,
                    uuid = dto.teamImageUuid
                )
            }
            is TeamFeedItemPeriodFinishedDto -> {
                FeedItemPeriodFinished(
                    dto,
                    teamColor,
                    teamName,
                )
            }
            is TeamFeedItemWinNotificationDto -> {
                FeedItemWinNotification(
                    dto,
                    teamColor,
                    teamName,
                )
            }
            is TeamFeedItemQuizCompletedDto -> {
                // This call passes the team name before the team colour, the reverse of the two
                // calls above.
                FeedItemQuizCompleted(
                    dto,
                    teamName,
                    teamColor,
                )
            }
        }
    }
}

@Composable
private fun FeedItemCalvevanMessage(dto: TeamFeedItemCalvevanMessageDto) {
    // The background is the accent colour at 20% alpha, the header time uses 70% alpha, and the
    // text and icons stay fully opaque.
    FeedItemBackground(
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
    ) {
        SystemMessageHeader(
            color = MaterialTheme.colorScheme.primary,
            painter = painterResource(R.drawable.ic_notification_48),
            title = stringResource(R.string.cohort_feed_item_calvevan),
            instant = dto.created,
        )
        // Aligning to the bottom keeps the message icon on the last line of a wrapped message.
        Row(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The weight lets the message take all width left after the icon, so a long message
            // wraps instead of pushing the icon off the row.
            Text(
                text = dto.message,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = dimensionResource(
                            xyz.calvevan.theme.R.dimen.padding_horizontal_8,
                        ),
                    ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.calvevanTypography.h4,
            )
            // Unlike the header icon, this message icon always shows and is given a content
            // description.
            Icon(
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_feed_message),
                contentDescription = "message",
                modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_17)),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun FeedItemTeamMessage(
    dto: TeamFeedItemTeamMessageDto,
    cohortColor: Color,
    teamName: String,
    uuid: UUID,
) {
    // Only the payload is kept; while the small team image is still loading or failed, it is null
    // and the header renders without an icon.
    val payload: ImageBitmap? = uuid.rememberCachedImageBitmap(mediaSize = MediaSizeDto.SMALL).value.payload
    // No painter until the team image has been loaded
    val painter = payload?.let { bitmap ->
        remember {
            BitmapPainter(bitmap)
        }
    }
    FeedItemBackground(
        color = cohortColor.copy(alpha = 0.2f),
    ) {
        // The team name is used as the header title, and the team image takes the place of the
        // notification icon shown for Calvevan messages.
        SystemMessageHeader(
            color = cohortColor,
            painter = painter,
            title = teamName,
            instant = dto.created,
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = dto.message,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = dimensionResource(
                            xyz.calvevan.theme.R.dimen.padding_horizontal_8,
                        ),
                    ),
                color = cohortColor,
                style = MaterialTheme.calvevanTypography.h4,
            )
            Icon(
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_feed_message),
                contentDescription = "message",
                modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_17)),
                tint = cohortColor,
            )
        }
    }
}

@Composable
private fun SystemMessageHeader(
    color: Color,
    painter: Painter?,
    title: String,
    instant: Instant,
) {
    Row {
        // A null painter drops the icon entirely, so the title and time shift left instead of
        // leaving an empty icon slot.
        painter?.let {
            // The tint recolours the whole icon, so a team image bitmap is drawn as a
            // single-colour silhouette in the cohort colour.
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16))
                    .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_30)),
                tint = color,
            )
        }
        Column {
            Text(
                text = title,
                color = color,
                style = MaterialTheme.calvevanTypography.h4,
            )
            // When the relative time cannot be formatted, no second line is shown, so the header
            // height shrinks to just the title.
            instant.rememberFormattedRelativeTime()?.run {
                Text(
                    text = this,
                    color = color.copy(alpha = 0.7f),
                    style = MaterialTheme.calvevanTypography.bodySmall,
                )
            }
        }
    }
}
