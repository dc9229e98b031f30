package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R
import xyz.calvevan.components.basic.OrbPill
import xyz.calvevan.components.caches.rememberCachedContentData
import xyz.calvevan.components.caches.rememberContentItemEntity
import xyz.calvevan.components.caches.rememberPathContentItemEntityForOrb
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemOrbCompleteDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.rememberColor
import xyz.calvevan.theme.R as ThemeR

// Draws a completed-orb feed item: its background, the user's message header, the orb title and the orb pill.
@Composable
private fun FeedItemOrbComplete(
    item: TeamFeedItemOrbCompleteDto,
    users: Map<UUID, PublicCohortMemberDto>,
    onContentClick: (UUID) -> Unit,
    accountUserId: UUID,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    val orbDto = rememberCachedContentData<OrbDataContentDto>(item.orbId, ContentItemType.ORB)
    val orbEntity = rememberContentItemEntity<OrbEntity>(item.orbId, ContentItemType.ORB)
    val pathway = rememberPathContentItemEntityForOrb(item.orbId)
    // The title and orb pill share the pathway's base color, falling back to the current content
    // color when no pathway or color is loaded.
    val pathwayColor = pathway.value.payload?.baseColor.rememberColor(
        LocalContentColor.current
    )
    val isAccountUser = item.userId == accountUserId
    // Only the signed-in user's own items get a faint white tint; others stay transparent.
    val backgroundColor = if (isAccountUser)
        Color.White.copy(alpha = 0.1f)
    else
        Color.Transparent
    // The lambda is remembered on pathway and onContentClick so FeedItemBackground gets a stable
    // click handler across recompositions; it reads pathway.value at click time, so a pathway that
    // loads later is still used.
    val onItemClick = remember(pathway, onContentClick) {
        {
            // Clicking opens the orb's pathway, not the orb itself; until the pathway payload is
            // loaded, a click does nothing.
            pathway.value.payload?.let { onContentClick(it.contentItemId) }
        }
    }
    FeedItemBackground(
        color = backgroundColor,
        onClick = onItemClick,
    ) {
        // For the signed-in user the account's own avatar parts take precedence over the cohort
        // member entry, falling back to it when a part is null.
        val avatarBg = when (isAccountUser) {
            true -> accountColorPart ?: users[item.userId]?.avatarBackground
            false -> users[item.userId]?.avatarBackground
        }
        val avatarFg = when (isAccountUser) {
            true -> accountBodyPart ?: users[item.userId]?.avatarBody
            false -> users[item.userId]?.avatarBody
        }
        // The signed-in user is labelled with the localized "you" string instead of a name; an
        // unknown member gets an empty name rather than failing.
        val name = when (isAccountUser) {
            true -> stringResource(R.string.cohort_feed_item_you)
            false -> users[item.userId]?.name ?: ""
        }
        UserMessageHeader(
            background = avatarBg,
            body = avatarFg,
            name = name,
            created = item.created,
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_16)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(ThemeR.dimen.padding_horizontal_8)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(R.string.cohort_feed_item_completed_orb),
                    modifier = Modifier
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_8)),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                // The title renders empty until the orb data is cached.
                Text(
                    text = orbDto.value.payload?.title ?: "",
                    color = pathwayColor,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            // The pill is omitted entirely until the orb entity is available.
            orbEntity.value.payload?.let {
                OrbPill(
                    orb = it,
                    orbColor = pathwayColor,
                    onColor = DefaultColorTokens.OnOrbPillColorOnLight,
                    reduceAnimations = false,
                )
            }
        }
    }
}
