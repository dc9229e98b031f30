package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R as UtilR
import xyz.calvevan.components.caches.rememberPathContentItemEntity
import xyz.calvevan.components.caches.rememberPathwayContentData
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathEnrollDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathSummaryDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemReflectionDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

@Composable
private fun FeedItemPlaceholder() {
    FeedItemBackground(
        color = Color.Transparent,
    ) {}
}


@Composable
private fun FeedItemPathEnroll(
    dto: TeamFeedItemPathEnrollDto,
    users: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
    onNavigate: (UUID) -> Unit,
) {
    val pathDto = rememberPathwayContentData(dto.recordId)
    val pathwayContentStartState = rememberPathContentItemEntity(dto.recordId)

    // A missing or unparsable base colour falls back to the current content colour, so title and
    // icon stay visible while the pathway loads.
    val pathColor = Color.parse(pathDto.value.payload?.baseColor, LocalContentColor.current)
    // Items posted by the signed-in account get a light highlight and show the account's own
    // avatar parts and the "you" label instead of the member data.
    val mine = dto.userId == accountUserId

    FeedItemBackground(
        color = if (mine) Color.White.copy(alpha = 0.1f) else Color.Transparent,
        onClick = remember(onNavigate, pathwayContentStartState) {
            {
                // The click does nothing until the start item payload has loaded; only a known
                // content item id is passed to onNavigate.
                pathwayContentStartState.value.payload?.contentItemId?.also(onNavigate)
                // The lambda must return Unit for onClick, while also returns the id or null.
                Unit
            }
        },
    ) {
        val user = users.get(dto.userId)

        // For the account's own items, the local avatar parts win and the member's parts are used
        // only when those are null; a member missing from the map yields no avatar and an empty
        // name.
        UserMessageHeader(
            avatarBackground = if (mine) accountColorPart
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (mine) accountBodyPart ?: user?.avatarBody else user?.avatarBody,
            name = if (mine) stringResource(UtilR.string.cohort_feed_item_you) else user?.name
                ?: "",
            sent = dto.created,
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Weight 1 lets the text take the remaining width so the icon stays pinned at the end
            // of the row, aligned to the bottom line of the title.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(end = dimensionResource(R.dimen.padding_horizontal_8)),
            ) {
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_8)),
                    text = stringResource(UtilR.string.cohort_feed_item_started_pathway),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                Text(
                    text = pathDto.value.payload?.title ?: "",
                    style = MaterialTheme.calvevanTypography.h4,
                    color = pathColor,
                )
            }
            Icon(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_4))
                    .size(dimensionResource(R.dimen.icon_17)),
                painter = painterResource(R.drawable.ic_c_feed_message_stars),
                contentDescription = "message",
                tint = pathColor,
            )
        }
    }
}


@Composable
fun SessionFeedItem(
    onNavigate: (UUID) -> Unit,
    dto: TeamFeedItemPathSummaryDto,
    userMap: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID,
    accountPartAvatarBody: AvatarProfilePartDto?,
    accountPartAvatarBackground: AvatarProfilePartDto?,
    modifier: Modifier = Modifier,
) {
    FeedItemBackground(
        color = LocalContentColor.current.copy(alpha = 0.1f),
        onClick = { onNavigate(dto.recordId) },
    ) {
        val user = userMap.get(dto.userId)
        UserMessageHeader(
            avatarBackground = if (dto.userId == accountUserId) accountPartAvatarBackground
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (dto.userId == accountUserId) accountPartAvatarBody
                ?: user?.avatarBody
            else user?.avatarBody,
            name = if (dto.userId == accountUserId) stringResource(UtilR.string.cohort_feed_item_you)
            else user?.name ?: "",
            sent = dto.created,
        )
        Text(
            modifier = Modifier.padding(top = 8.dimen),
            text = stringResource(UtilR.string.cohort_feed_item_session_summary),
            style = MaterialTheme.calvevanTypography.h4,
        )
    }
}

@Composable
fun UserReflectionFeedItem(
    onNavigate: (UUID) -> Unit,
    dto: TeamFeedItemReflectionDto,
    userMap: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID,
    accountPartAvatarBody: AvatarProfilePartDto?,
    accountPartAvatarBackground: AvatarProfilePartDto?,
    modifier: Modifier = Modifier,
) {
    // Reflection items get no click of their own on the background; only the pathway row below
    // navigates.
    FeedItemBackground(
        color = if (dto.userId == accountUserId) Color.White.copy(alpha = 0.1f)
        else Color.Transparent
    ) {
        val user = userMap.get(dto.userId)
        UserMessageHeader(
            avatarBackground = if (dto.userId == accountUserId) accountPartAvatarBackground
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (dto.userId == accountUserId) accountPartAvatarBody
                ?: user?.avatarBody
            else user?.avatarBody,
            name = if (dto.userId == accountUserId) stringResource(UtilR.string.cohort_feed_item_you)
            else user?.name ?: "",
            sent = dto.created,
        )
        Text(
            modifier = Modifier.padding(top = 8.dimen),
            text = stringResource(UtilR.string.cohort_feed_item_reflection_summary),
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The pathway is looked up by the reflection's record id, the same id passed to onNavigate
        // from the row.
        val pathwayContentState = rememberPathwayContentData(id = dto.recordId)

        val pathwayContent = pathwayContentState.value.payload
        // The force unwrap throws when the map has no entry for this base colour, including when
        // the pathway payload has not loaded and the key is null.
        val containerColor = CohortFeedColorToColorMap.get(key = pathwayContent?.baseColor)!!
        Row(
            modifier = Modifier
                .padding(top = 16.dimen)
                .fillMaxWidth()
                .clip(shape = CardDefaults.shape)
                .background(color = containerColor.copy(alpha = 0.2f))
                .clickable {
                    onNavigate(dto.recordId)
                }
                .padding(vertical = 4.dimen, horizontal = 8.dimen),
        ) {
            Text(
                modifier = Modifier.weight(weight = 1f),
                text = dto.title,
                color = containerColor,
                style = MaterialTheme.calvevanTypography.h4,
            )
            Icon(
                modifier = Modifier.size(20.dimen),
                painter = painterResource(R.drawable.ic_c_flag_star), // todo filled icon
                tint = containerColor,
                contentDescription = "check",
            )
        }
    }
}
