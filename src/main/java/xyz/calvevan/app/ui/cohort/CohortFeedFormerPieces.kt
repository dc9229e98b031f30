/*
 * Renders single cohort feed entries in Compose. The two public items share a pattern: a tinted
 * background, a header whose avatar parts and title depend on whether the entry's author is the
 * signed-in account, and a fixed summary line. The reflection item adds a pathway row coloured
 * from the pathway's base colour. PrivateCohortFeedItem dispatches a feed DTO by its concrete type
 * to one renderer, passing colours and the team name. Navigation always goes through onNavigate
 * with the entry's record id.
 */
package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import jallalix.android.util.R as UtilR
import jallalix.android.util.R.string
import java.time.Duration
import java.time.Instant
import java.util.UUID
import xyz.calvevan.components.basic.Avatar3
import xyz.calvevan.components.basic.OrbPill
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.caches.rememberCachedContentData
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.caches.rememberContentItemEntity
import xyz.calvevan.components.caches.rememberParentContentItemEntity
import xyz.calvevan.components.caches.rememberPathContentItemEntity
import xyz.calvevan.components.caches.rememberPathContentItemEntityForOrb
import xyz.calvevan.components.caches.rememberPathwayContentData
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.components.util.rememberApproximateAgo
import xyz.calvevan.data.cache.CohortStatsFileCacheKey
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemCalvevanMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDailyChallengeDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemMemoryStrengthenedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemOrbCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathEnrollDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathSummaryDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPeriodFinishedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemQuizCompletedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemReflectionDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTeamMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTileCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemWinNotificationDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.R.dimen
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.extensions.rememberColor
import xyz.calvevan.util.resource.LoadState

// The functions of the former pieces of CohortFeed.kt that nothing calls: they use names that
// exist nowhere (see build/src-excludes.txt); they call the private FeedItemBackground,
// UserMessageHeader, FeedItemCalvevanMessage and FeedItemTeamMessage of CohortFeed.kt.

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
    // The tint is the ambient content colour at 10% alpha, so it follows whatever colour the
    // enclosing surface provides, and a tap anywhere on the item opens the record.
    FeedItemBackground(
        color = LocalContentColor.current.copy(alpha = 0.1f),
        onClick = { onNavigate(dto.recordId) },
    ) {
        // Null for an author absent from userMap. The header below then gets null avatar parts
        // from the map and an empty title, unless the author is the account.
        val user = userMap.get(dto.userId)
        // The elvis sits inside the if branch. For the account's own entries its own avatar parts
        // win and the map's parts only fill a null, while other authors' parts come from the map
        // alone. The title is the localised "you" string for own entries; otherwise it is the
        // member's name, or an empty string when the member or the name is missing.
        UserMessageHeader(
            avatarBackground = if (dto.userId == accountUserId) accountPartAvatarBackground
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (dto.userId == accountUserId) accountPartAvatarBody
                ?: user?.avatarBody
            else user?.avatarBody,
            title = if (dto.userId == accountUserId) stringResource(UtilR.string.cohort_feed_item_you)
            else user?.name ?: "",
            createdAt = dto.created,
        )
        // The summary is a fixed resource and shows no DTO data, so session items differ only in
        // their header.
        Text(
            modifier = Modifier.padding(top = 8.dimen),
            text = stringResource(UtilR.string.cohort_feed_item_session_summary),
            style = MaterialTheme.calvevanTypography.h4,
        )
    }
}

/**
 * Own reflections get a faint white backdrop and others a transparent one, so only the account's
 * entries stand out from the feed.
 */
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
        // Same author lookup and header choice as SessionFeedItem.
        val user = userMap.get(dto.userId)
        UserMessageHeader(
            avatarBackground = if (dto.userId == accountUserId) accountPartAvatarBackground
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (dto.userId == accountUserId) accountPartAvatarBody
                ?: user?.avatarBody
            else user?.avatarBody,
            title = if (dto.userId == accountUserId) stringResource(UtilR.string.cohort_feed_item_you)
            else user?.name ?: "",
            createdAt = dto.created,
        )
        // The reflection's own title is not in this line; it appears only in the pathway row
        // below.
        Text(
            modifier = Modifier.padding(top = 8.dimen),
            text = stringResource(UtilR.string.cohort_feed_item_reflection_summary),
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The pathway is looked up by the reflection's record id, the same id passed to onNavigate
        // from the row.
        val pathwayContentState = rememberPathwayContentData(uuid = dto.recordId)

        val pathwayContent = pathwayContentState.value.payload
        // The force unwrap throws when the map has no entry for this base colour, including when
        // the pathway payload has not loaded and the key is null.
        val containerColor = CohortFeedColorToColorMap.get(key = pathwayContent?.baseColor)!!
        // Modifiers apply from the outside in. The 16 top gap lies outside the clip, tint and
        // click, while the 4 and 8 inner padding sits inside the tappable, tinted area. The tint
        // is the pathway colour at 20% alpha, and the text and icon use it at full strength.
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
            // The weight gives the title all the width left after the fixed 20 icon, so a long
            // title wraps instead of pushing the icon off the row.
            Text(
                modifier = Modifier.weight(weight = 1f),
                text = dto.title,
                color = containerColor,
                style = MaterialTheme.calvevanTypography.h4,
            )
            // Tinted with the same pathway colour as the title, so the row reads as one unit.
            Icon(
                modifier = Modifier.size(20.dimen),
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_flag_star), // todo filled icon
                tint = containerColor,
                contentDescription = "check",
            )
        }
    }
}

/**
 * Renders only the five DTO types matched below; a DTO matching none of them leaves the Column
 * empty.
 */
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
                // Only this branch passes the DTO alone, with no colour or team name.
                FeedItemCalvevanMessage(dto)
            }
            is TeamFeedItemTeamMessageDto -> {
                // Only this branch passes the cohort colour and the DTO's team image id along with
                // the team name.
                FeedItemTeamMessage(
                    dto = dto,
                    cohortColor = cohortColor,
                    teamName = teamName,
                    uuid = dto.teamImageUuid
                )
            }
            is TeamFeedItemPeriodFinishedDto -> {
                // The period-finished and win items receive the team colour, not the cohort
                // colour, together with the team name.
                FeedItemPeriodFinished(
                    dto,
                    teamColor,
                    teamName,
                )
            }
            is TeamFeedItemWinNotificationDto -> {
                // The arguments are positional, so they match the callee's parameters by order,
                // not by name.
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
