package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.caches.rememberPathContentItemEntity
import xyz.calvevan.components.caches.rememberPathwayContentData
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathCompleteDto
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

// Draws one completed-pathway feed item, with its avatar header, background, title and image.
@Composable
private fun FeedItemPathComplete(
    item: TeamFeedItemPathCompleteDto,
    users: Map<UUID, PublicCohortMemberDto>,
    onPathClick: (pathId: UUID) -> Unit,
    accountUserId: UUID?,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    val path = rememberPathwayContentData(itemId = item.recordId)
    val pathDto = rememberPathContentItemEntity(itemId = item.recordId)
    // Falls back to the current content color when the payload is not loaded yet or has no
    // baseColor, so the title still gets a color.
    val pathColor = Color.parse(hex = path.value.payload?.baseColor, default = LocalContentColor.current)
    // Only the account user's own items get the faint white tint. All other items stay
    // transparent.
    val backgroundColor = when (item.userId) {
        accountUserId -> Color.White.copy(alpha = 0.10f)
        else -> Color.Transparent
    }

    // Wraps the callback so a click does nothing until the path entity has loaded a contentItemId.
    // Keying on pathDto and onPathClick rebuilds the lambda only when either of them changes.
    val onPathClick = remember(onPathClick, pathDto) { { pathDto.value.payload?.contentItemId?.let(onPathClick) } }

    FeedItemBackground(
        color = backgroundColor,
        onClick = onPathClick,
    ) {
        val user = users[item.userId]
        val avatarBackground = when (item.userId) {
            // For the signed-in user, the account's own avatar parts win over the cohort copy, so
            // local avatar edits appear here. The cohort member's parts are used only when the
            // account part is null.
            accountUserId -> accountColorPart ?: user?.avatarBackground
            else -> user?.avatarBackground
        }
        val avatarBody = when (item.userId) {
            accountUserId -> accountBodyPart ?: user?.avatarBody
            else -> user?.avatarBody
        }
        val username = when (item.userId) {
            // A null accountUserId never matches item.userId, so without an account every item
            // takes the else branch and shows the member's name.
            accountUserId -> stringResource(id = R.string.cohort_feed_item_you)
            else -> user?.name.orEmpty()
        }
        UserMessageHeader(
            avatarBackground = avatarBackground,
            avatarBody = avatarBody,
            name = username,
            created = item.created
        )

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Weight 1f lets the text column take the width left over after the fixed-size image.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_8)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                    text = stringResource(id = R.string.cohort_feed_item_completed_pathway),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                Text(
                    text = path.value.payload?.title.orEmpty(),
                    color = pathColor,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            val resource = rememberCachedImageBitmap(file = path.value.payload?.featureImageSquare, size = MediaSizeDto.SMALL)
            // The payload is dereferenced with !! only in the SUCCESS branch.
            when (resource.value.state) {
                LoadState.SUCCESS -> {
                    Image(
                        modifier = Modifier.size(dimensionResource(id = xyz.calvevan.theme.R.dimen.image_feed_47)),
                        bitmap = resource.value.payload!!,
                        contentScale = ContentScale.Fit,
                        contentDescription = "path image",
                    )
                }
                // A failed load shows the bundled default path image at the same size.
                LoadState.FAILED -> {
                    Image(
                        modifier = Modifier.size(dimensionResource(id = xyz.calvevan.theme.R.dimen.image_feed_47)),
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.img_default_path_image),
                        contentDescription = "path image",
                    )
                }
                // While the image is loading, a spacer of the same size reserves the slot, so the
                // row keeps its width and the title does not move when the image arrives.
                LoadState.LOADING -> {
                    Spacer(
                        modifier = Modifier.size(dimensionResource(id = xyz.calvevan.theme.R.dimen.image_feed_47)),
                    )
                }
            }
        }
    }
}
