package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import xyz.calvevan.components.caches.rememberCachedContentData
import xyz.calvevan.components.caches.rememberParentContentItemEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTileCompleteDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse

// Draws one completed feed tile: its background, the user's message header, the tile title
// in the path's colour and the message icon.
@Composable
private fun FeedItemTileComplete(
    dto: TeamFeedItemTileCompleteDto,
    onClick: (UUID) -> Unit,
    users: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID?,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    val tile = rememberCachedContentData<TileDataContentDto>(dto.tileId, ContentItemType.TILE)
    val path = rememberParentContentItemEntity(dto.tileId)
    val pathPayload = path.value.payload as PathwayEntity?
    val color = Color.parse(pathPayload?.baseColor, LocalContentColor.current)
    val isOwn = dto.userId == accountUserId
    // Only the viewer's own items get the faint white highlight. Others keep the feed's own
    // background.
    val backgroundColor = if (isOwn) Color.White.copy(alpha = 0.1f) else Color.Transparent

    FeedItemBackground(
        color = backgroundColor,
        onClick = {
            (path.value.payload as PathwayEntity?)?.contentItemId?.let(onClick)
        }
    ) {
        val background = if (isOwn) accountColorPart else null
        val body = if (isOwn) accountBodyPart else null
        // Own items show the localised "you" label. For others, an id missing from users gives an
        // empty name rather than failing.
        val user = if (isOwn) stringResource(id = jallalix.android.util.R.string.cohort_feed_item_you) else users[dto.userId]?.name.orEmpty()

        // Account avatar parts win only for own items. If an account part is null, the member's
        // part from users is used instead.
        UserMessageHeader(
            background ?: users[dto.userId]?.avatarBackground,
            body ?: users[dto.userId]?.avatarBody,
            user,
            dto.created,
        )

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weight gives the text column all leftover width, which keeps the icon pinned to
            // the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = R.dimen.padding_horizontal_8)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = jallalix.android.util.R.string.cohort_feed_item_completed_tile),
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_8)),
                    style = MaterialTheme.calvevanTypography.h4
                )
                Text(
                    text = tile.value.payload?.title.orEmpty(),
                    color = color,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
            Icon(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_4))
                    .size(dimensionResource(id = R.dimen.icon_17)),
                painter = painterResource(id = R.drawable.ic_c_feed_message_tile),
                contentDescription = "message",
                tint = color,
            )
        }
    }
}
