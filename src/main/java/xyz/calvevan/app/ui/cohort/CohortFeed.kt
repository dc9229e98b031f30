/*
 * Renders a cohort's team feed with Jetpack Compose. CohortFeed gets a CohortFeedViewModel scoped
 * to the cohort, collects its loading, items, load-more and account flows, and reads cached cohort
 * member stats. It then sends each feed DTO by runtime type to a private FeedItem* composable.
 * Items written by users share UserMessageHeader. When an item's userId matches the signed-in
 * user, it shows the account's own avatar parts and a "you" title on a translucent white card.
 * System and team messages use SystemMessageHeader instead. Every item is wrapped in
 * FeedItemBackground, and pathway, orb and tile details come from remember* cache helpers whose
 * State is read while drawing and again when a card is tapped.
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

// Team feed: a header with a refresh control, the list of feed items (or placeholders
// while empty) and a load-more row.
@Composable
fun CohortFeed(
    modifier: Modifier = Modifier,
    teamColor: Color,
    teamId: UUID,
    cohortId: UUID,
    cohortMedia: UUID?,
    teamName: String?,
    userId: UUID?,
    mapWithShelf: (UUID) -> Unit,
    knowledgeBank: (BackStackTreatment) -> Unit,
    globalChallenge: (BackStackTreatment) -> Unit,
) {

    // The key is the cohort id, so each cohort gets its own ViewModel instance and never reuses
    // another cohort's. The creationCallback passes both ids to the assisted factory, and Hilt
    // only calls it when no instance exists yet for that key.
    val model: CohortFeedViewModel =
        hiltViewModel<CohortFeedViewModel, CohortFeedViewModel.CohortFeedViewModelFactory>(
            key = cohortId.toString(),
            creationCallback = { factory ->
                factory.create(
                    teamId = teamId,
                    cohortId = cohortId,
                )
            },
        )

    // Each collectAsState triggers a recomposition of this screen whenever the matching flow emits
    // a new value.
    val loading by model.loading.collectAsState()
    val showLoadMore by model.showLoadMore.collectAsState()
    val items by model.items.collectAsState()
    // Cohort stats are cached per team and cohort pair, with a 15 minute default cache duration
    // given in the key.
    val cachedCohortRecord by rememberCachedApiDto(
        key = CohortStatsFileCacheKey(
            defaultCacheDuration = Duration.ofMinutes(15),
            teamId = teamId,
            cohortId = cohortId,
        )
    )
    // Turns the member list into a lookup by userId. It is remembered against the payload, so the
    // map is only rebuilt when new stats arrive. A null payload or null member list gives an empty
    // map. In that case every lookup below returns null, and headers show an empty name and null
    // avatar parts. If two members share a userId, associateBy keeps the later one.
    val stats =
        remember(cachedCohortRecord.payload) {
            cachedCohortRecord.payload?.cohortMembers?.associateBy { it.userId } ?: emptyMap()
        }

    // The starting value is null until the account flow emits. Until then the account avatar parts
    // are null, so the user's own items fall back to the avatar stored in the cohort stats.
    val account by model.account.collectAsState(null)
    // Both parts are read again on every recomposition and passed to each user item, which uses
    // them only for items written by the signed-in user.
    val avatarBodyPartDto = account?.getAvatarBodyPartDto()
    val avatarColorPartDto = account?.getAvatarColorPartDto()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Header row: a title that takes the free width, and a refresh control at the end.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take whatever width the refresh box leaves, which pushes
            // the box to the row's end.
            Text(
                text = stringResource(R.string.cohort_feed_title),
                style = MaterialTheme.calvevanTypography.h2,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16))
            )
            // The box is the minimum touch target size, so the 22 size icon inside still has a
            // full-size tap area. A tap calls the ViewModel's refresh.
            Box(
                modifier = Modifier
                    .size(dimensionResource(xyz.calvevan.theme.R.dimen.min_touch_target_size))
                    .clickableWithoutIndication(onClick = model::refresh),
                contentAlignment = Alignment.Center
            ) {
                // While loading, a spinner of the same size takes the icon's place, so the header
                // does not change size.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_22)),
                        color = MaterialTheme.colorScheme.primary,
                    )
                } else {
                    // The refresh icon is tinted with the current content colour at 30% alpha.
                    Icon(
                        painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_refresh),
                        contentDescription = "refresh",
                        modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_22)),
                        tint = LocalContentColor.current.copy(alpha = 0.3f),
                    )
                }
            }
        }
        // An empty item list shows three placeholder cards, each after a divider with 16 vertical
        // padding. This check uses only the list, not the loading flag, so a feed that has loaded
        // with no items also shows placeholders.
        if (items.isEmpty()) {
            repeat(3) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    thickness = dimensionResource(xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f)
                )
                FeedItemPlaceholder()
            }

        } else {
            // The items are drawn in a plain Column loop, not a lazy list, so every item is
            // composed at once. Each card follows a divider with 8 vertical padding.
            items.forEach { item ->
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                    thickness = dimensionResource(xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f)
                )
                // Each subtype has its own composable. Any other TeamFeedItemDto subtype falls to
                // the else branch and draws nothing, so only its divider shows.
                when (item) {
                    is TeamFeedItemPathEnrollDto -> {
                        // mapWithShelf is given the pathway's content item id once that entity has
                        // loaded.
                        FeedItemPathEnroll(
                            dto = item,
                            users = stats,
                            accountUserId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                            onNavigate = mapWithShelf
                        )
                    }

                    is TeamFeedItemPathCompleteDto -> {
                        // The click resolves the path's contentItemId from the cache and passes it
                        // to mapWithShelf.
                        FeedItemPathComplete(
                            item = item,
                            users = stats,
                            onPathClick = mapWithShelf,
                            accountUserId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemOrbCompleteDto -> {
                        // The click sends the content item id of the pathway that contains the
                        // orb.
                        FeedItemOrbComplete(
                            item = item,
                            users = stats,
                            onContentClick = mapWithShelf,
                            accountUserId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemTileCompleteDto -> {
                        // The click sends the content item id of the tile's parent pathway.
                        FeedItemTileComplete(
                            dto = item,
                            onClick = mapWithShelf,
                            users = stats,
                            accountUserId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemCalvevanMessageDto -> {
                        // Calvevan messages get no click handler, so their card uses
                        // FeedItemBackground's no-op default.
                        FeedItemCalvevanMessage(dto = item)
                    }

                    is TeamFeedItemTeamMessageDto -> {
                        // The team name becomes an empty string when null. cohortMedia is the
                        // media id of the image shown in the header circle.
                        FeedItemTeamMessage(
                            item,
                            teamColor,
                            teamName.orEmpty(),
                            cohortMedia
                        )
                    }

                    is TeamFeedItemMemoryStrengthenedDto -> {
                        // A memory item always opens the knowledge bank with
                        // BackStackTreatment.ON_MAP.
                        FeedItemMemoryStrengthened(
                            dto = item,
                            onMap = knowledgeBank,
                            users = stats,
                            accountUserId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemDailyChallengeDto -> {
                        // A daily challenge item always opens the global challenge with
                        // BackStackTreatment.ON_MAP.
                        FeedItemDailyChallenge(
                            dto = item,
                            cohortMembers = stats,
                            onMapClick = globalChallenge,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    else -> {}
                }
            }
            // The load-more row is only reached when there are items, and it shows only when
            // showLoadMore equals exactly true.
            if (showLoadMore == true) {
                // The whole-width text is the tap target. Its click is enabled only while not
                // loading, and it calls the ViewModel's loadMore.
                Text(
                    text = stringResource(R.string.cohort_feed_load_more),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithoutIndication(
                            enabled = !loading,
                            onClick = model::loadMore
                        )
                        .padding(
                            top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32),
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)
                        ),
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3b
                )
                // A spinner appears under the load-more text while any load is running, including
                // one started by the header's refresh.
                if (loading) CircularProgressIndicator(
                    modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_29)),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * An empty card with a transparent colour and the default no-op click. It takes up only the card's
 * padding, to fill the list while it has no items.
 */
@Composable
private fun FeedItemPlaceholder() {
    FeedItemBackground(
        color = Color.Transparent,
    ) {}
}


/**
 * Feed item for a user starting a pathway. recordId is used to fetch both the pathway's content
 * data (title, base colour) and its path content item entity (the id used to navigate). Tapping
 * navigates only once that entity has loaded.
 */
@Composable
private fun FeedItemPathEnroll(
    dto: TeamFeedItemPathEnrollDto,
    users: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID?,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
    onNavigate: (UUID) -> Unit,
) {
    // Both lookups return State objects. Reading .value during composition and inside the click
    // makes each use whatever the cache holds at that moment.
    val pathDto = rememberPathwayContentData(dto.recordId)
    val pathwayContentStartState = rememberPathContentItemEntity(dto.recordId)

    // The colour falls back to the current content colour when the pathway has no base colour, or
    // when its payload has not loaded yet.
    val pathColor = Color.parse(pathDto.value.payload?.baseColor, LocalContentColor.current)
    // mine decides the highlight colour, which avatar parts are used and the "you" title.
    val mine = dto.userId == accountUserId

    // The click lambda is remembered against the callback and the State object. This keeps one
    // lambda across recompositions while still reading the newest payload whenever a tap happens.
    FeedItemBackground(
        color = if (mine) Color.White.copy(alpha = 0.1f) else Color.Transparent,
        onClick = remember(onNavigate, pathwayContentStartState) {
            {
                // If the entity or its contentItemId is still null, the tap does nothing.
                pathwayContentStartState.value.payload?.contentItemId?.also(onNavigate)
                // An explicit Unit makes the lambda's result Unit rather than the id that also()
                // returns.
                Unit
            }
        },
    ) {
        // The lookup returns null for users missing from the cohort stats.
        val user = users.get(dto.userId)

        // Operator grouping matters here. For the user's own items, ?: falls back from the account
        // part to the stats part. For others, only the stats part is used. On the title, ?: ""
        // applies only to the else branch, so a member missing from the stats gets an empty title,
        // not a null one.
        UserMessageHeader(
            avatarBackground = if (mine) accountColorPart
                ?: user?.avatarBackground
            else user?.avatarBackground,
            avatarBody = if (mine) accountBodyPart ?: user?.avatarBody else user?.avatarBody,
            title = if (mine) stringResource(UtilR.string.cohort_feed_item_you) else user?.name
                ?: "",
            createdAt = dto.created,
        )
        // Bottom alignment keeps the trailing icon level with the bottom of the two-line text
        // column.
        Row(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The text column takes the free width, so the icon keeps its fixed size at the end.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_8)),
            ) {
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                    text = stringResource(UtilR.string.cohort_feed_item_started_pathway),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                // The pathway title stays empty until the content data loads, and is drawn in the
                // pathway's colour.
                Text(
                    text = pathDto.value.payload?.title ?: "",
                    style = MaterialTheme.calvevanTypography.h4,
                    color = pathColor,
                )
            }
            // The stars icon uses the same pathway colour as the title.
            Icon(
                modifier = Modifier
                    .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_4))
                    .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_17)),
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_feed_message_stars),
                contentDescription = "message",
                tint = pathColor,
            )
        }
    }
}


// Team feed entry that reports a strengthened memory: author header, message text,
// the number of shields earned and a shield icon. The own account's entries are highlighted.
@Composable
private fun FeedItemMemoryStrengthened(
    dto: TeamFeedItemMemoryStrengthenedDto,
    onMap: (BackStackTreatment) -> Unit,
    users: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID?,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    // isAccount sets the highlight colour, which avatar parts are used, the title and the wording
    // of the message.
    val isAccount = dto.userId == accountUserId
    val backgroundColor = if (isAccount) {
        Color.White.copy(alpha = 0.1f)
    } else {
        Color.Transparent
    }
    // Colour and click are passed by position. Every memory item navigates on tap, whoever wrote
    // it.
    FeedItemBackground(
        backgroundColor,
        {
            onMap(BackStackTreatment.ON_MAP)
        },
    ) {
        // A when on a Boolean covers both cases, so no else branch is needed. The own account's
        // parts are used first, with the cohort stats as fallback.
        UserMessageHeader(
            avatarBackground = when (isAccount) {
                false -> users[dto.userId]?.avatarBackground
                true -> accountColorPart ?: users[dto.userId]?.avatarBackground
            },
            avatarBody = when (isAccount) {
                false -> users[dto.userId]?.avatarBody
                true -> accountBodyPart ?: users[dto.userId]?.avatarBody
            },
            title = when (isAccount) {
                false -> users[dto.userId]?.name ?: ""
                true -> stringResource(UtilR.string.cohort_feed_item_you)
            },
            createdAt = dto.created,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_16)),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_8)),
            ) {
                // Own entries use the "your memory" string, and everyone else's use the "their
                // memory" string.
                Text(
                    text = when (isAccount) {
                        false -> stringResource(UtilR.string.cohort_feed_item_strengthened_their_memory)
                        true -> stringResource(UtilR.string.cohort_feed_item_strengthened_your_memory)
                    },
                    style = MaterialTheme.calvevanTypography.h4,
                    modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                )
                // The shield count adds due correct and due wrong answers. For example, 3 correct
                // and 2 wrong gives 5. The count is passed twice: once to pick the plural form and
                // once as the format argument.
                val shieldCount = dto.dueCorrect + dto.dueWrong
                Text(
                    text = pluralStringResource(UtilR.plurals.shields, shieldCount, shieldCount),
                    color = MaterialTheme.calvevanColorScheme.cohortShieldColor,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            // The shield icon and the count text share the cohort shield colour from the theme.
            Icon(
                painter = painterResource(id = ThemeR.drawable.ic_c_feed_message_shield),
                contentDescription = "message",
                tint = MaterialTheme.calvevanColorScheme.cohortShieldColor,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_4))
                    .size(dimensionResource(id = ThemeR.dimen.icon_17)),
            )
        }
    }
}

/**
 * Feed item for a daily challenge result. It shows the author header, the score and the challenge
 * title in the theme's daily challenge colour, with a crown icon. A tap always opens the global
 * challenge with ON_MAP.
 */
@Composable
private fun FeedItemDailyChallenge(dto: TeamFeedItemDailyChallengeDto,
                                   cohortMembers: Map<UUID, PublicCohortMemberDto>,
                                   onMapClick: (BackStackTreatment) -> Unit,
                                   userId: UUID?,
                                   accountBody: AvatarProfilePartDto?,
                                   accountBackground: AvatarProfilePartDto?) {
  // clickable is true only for the user's own entry, and it only sets the highlight colour. The
  // onClick below is set for every entry.
  val clickable = dto.userId == userId
  FeedItemBackground(
    color = if (clickable) Color.White.copy(alpha = 0.1F) else Color.Transparent,
    onClick = {
      onMapClick(BackStackTreatment.ON_MAP)
    }
  ) {
    // The same fallback rules as the other user items apply: account parts first for own entries,
    // cohort stats otherwise, and an empty title for unknown members.
    UserMessageHeader(
      avatarBackground = if (dto.userId == userId) {
        accountBackground ?: cohortMembers[dto.userId]?.avatarBackground
      } else {
        cohortMembers[dto.userId]?.avatarBackground
      },
      avatarBody = if (dto.userId == userId) {
        accountBody ?: cohortMembers[dto.userId]?.avatarBody
      } else {
        cohortMembers[dto.userId]?.avatarBody
      },
      title = if (dto.userId == userId) {
        stringResource(id = string.cohort_feed_item_you)
      } else {
        cohortMembers[dto.userId]?.name ?: ""
      },
      createdAt = dto.created
    )

    Row(
      modifier = Modifier.padding(top = dimensionResource(dimen.padding_vertical_16)),
      verticalAlignment = Alignment.Bottom,
    ) {
      Column(
        modifier = Modifier
          .weight(1F)
          .padding(end = dimensionResource(dimen.padding_horizontal_8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The score is capped at 10 before formatting. A score of 14 shows as 10, and a score of 7
        // shows as 7.
        Text(
          text = stringResource(id = string.cohort_feed_item_daily_challenge, dto.score.coerceAtMost(10)),
          modifier = Modifier.padding(bottom = dimensionResource(dimen.padding_vertical_8)),
          style = MaterialTheme.calvevanTypography.h4
        )

        // The fixed challenge title uses the daily challenge colour, as does the crown icon.
        Text(
          text = stringResource(id = string.cohort_feed_item_daily_challenge_title),
          style = MaterialTheme.calvevanTypography.h4,
          color = MaterialTheme.calvevanColorScheme.cohortDailyChallengeColor
        )
      }

      // The crown icon is bottom-padded by 4 so that it lines up with the text's last line.
      Icon(
        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_feed_message_crown),
        contentDescription = "message",
        modifier = Modifier
          .padding(bottom = dimensionResource(dimen.padding_vertical_4))
          .size(dimensionResource(dimen.icon_17)),
        tint = MaterialTheme.calvevanColorScheme.cohortDailyChallengeColor
      )
    }
  }
}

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
    // Pathway content data supplies the title, base colour and feature image. The path content
    // item entity supplies the id used to navigate.
    val path = rememberPathwayContentData(uuid = item.recordId)
    val pathDto = rememberPathContentItemEntity(uuid = item.recordId)
    val pathColor = Color.parse(hex = path.value.payload?.baseColor, fallback = LocalContentColor.current)
    // when(item.userId) compares by equality with accountUserId, so only the user's own item gets
    // the 10% white background.
    val backgroundColor = when (item.userId) {
        accountUserId -> Color.White.copy(alpha = 0.10f)
        else -> Color.Transparent
    }

    // This local value shadows the parameter. Inside its initializer the name still refers to the
    // (UUID) -> Unit parameter, which is given the contentItemId once the entity has loaded. The
    // lambda is remembered against the callback and the State object.
    val onPathClick: () -> Unit = remember(onPathClick, pathDto) { { pathDto.value.payload?.contentItemId?.let(onPathClick) } }

    FeedItemBackground(
        color = backgroundColor,
        onClick = onPathClick,
    ) {
        // The member is looked up once and reused for the avatar and name choices below.
        val user = users[item.userId]
        val avatarBackground = when (item.userId) {
            accountUserId -> accountColorPart ?: user?.avatarBackground
            else -> user?.avatarBackground
        }
        val avatarBody = when (item.userId) {
            accountUserId -> accountBodyPart ?: user?.avatarBody
            else -> user?.avatarBody
        }
        // Other users' names become an empty string when the member is missing from the stats.
        val username = when (item.userId) {
            accountUserId -> stringResource(id = R.string.cohort_feed_item_you)
            else -> user?.name.orEmpty()
        }
        UserMessageHeader(
            avatarBackground = avatarBackground,
            avatarBody = avatarBody,
            title = username,
            createdAt = item.created
        )

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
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
            // Fetches the small version of the pathway's square feature image. Its media id is
            // null until the pathway data has loaded.
            val resource = rememberCachedImageBitmap(mediaId = path.value.payload?.featureImageSquare, mediaSizeDto = MediaSizeDto.SMALL)
            // SUCCESS is assumed to carry a non-null bitmap, since its payload is dereferenced
            // with !!.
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
                // While loading, a spacer of the same size holds the image's place, so the text
                // column does not move when the image appears.
                LoadState.LOADING -> {
                    Spacer(
                        modifier = Modifier.size(dimensionResource(id = xyz.calvevan.theme.R.dimen.image_feed_47)),
                    )
                }
            }
        }
    }
}

// Draws a completed-orb feed item: its background, the user's message header, the orb title and the orb pill.
@Composable
private fun FeedItemOrbComplete(
    item: TeamFeedItemOrbCompleteDto,
    users: Map<UUID, PublicCohortMemberDto>,
    onContentClick: (UUID) -> Unit,
    accountUserId: UUID?,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    // Orb content data gives the title. The orb entity feeds OrbPill. The pathway entity that
    // holds the orb supplies both the colour and the navigation target.
    val orbDto = rememberCachedContentData<OrbDataContentDto>(item.orbId, ContentItemType.ORB)
    val orbEntity = rememberContentItemEntity<OrbEntity>(item.orbId, ContentItemType.ORB)
    val pathway = rememberPathContentItemEntityForOrb(item.orbId)
    // rememberColor takes the pathway's base colour and falls back to the current content colour
    // until the pathway loads.
    val pathwayColor = rememberColor(
        pathway.value.payload?.baseColor, LocalContentColor.current
    )
    // Marks the signed-in user's own items, which get the highlight colour, the account avatar
    // parts and the "you" title.
    val isAccountUser = item.userId == accountUserId
    val backgroundColor = if (isAccountUser)
        Color.White.copy(alpha = 0.1f)
    else
        Color.Transparent
    // Remembered against the pathway State and the callback. A tap before the pathway loads does
    // nothing.
    val onItemClick: () -> Unit = remember(pathway, onContentClick) {
        {
            pathway.value.payload?.let { onContentClick(it.contentItemId) }
        }
    }
    FeedItemBackground(
        color = backgroundColor,
        onClick = onItemClick,
    ) {
        // Own items use the account parts first and the cohort stats as fallback. Others use the
        // stats alone.
        val avatarBg = when (isAccountUser) {
            true -> accountColorPart ?: users[item.userId]?.avatarBackground
            false -> users[item.userId]?.avatarBackground
        }
        val avatarFg = when (isAccountUser) {
            true -> accountBodyPart ?: users[item.userId]?.avatarBody
            false -> users[item.userId]?.avatarBody
        }
        val name = when (isAccountUser) {
            true -> stringResource(R.string.cohort_feed_item_you)
            false -> users[item.userId]?.name ?: ""
        }
        UserMessageHeader(
            avatarBackground = avatarBg,
            avatarBody = avatarFg,
            title = name,
            createdAt = item.created,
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
                Text(
                    text = orbDto.value.payload?.title ?: "",
                    color = pathwayColor,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            // The orb pill is drawn only after the orb entity loads. Until then the row holds just
            // the text column.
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
    // The tile's content data gives its title. Its parent entity, read as a PathwayEntity, gives
    // the colour and the id used to navigate.
    val tile = rememberCachedContentData<TileDataContentDto>(dto.tileId, ContentItemType.TILE)
    // The parent is requested as PathwayEntity, and its payload is cast to the nullable type so it
    // can be read safely before it loads.
    val path = rememberParentContentItemEntity<PathwayEntity>(dto.tileId)
    val pathPayload = path.value.payload as PathwayEntity?
    val color = Color.parse(pathPayload?.baseColor, LocalContentColor.current)
    // Own items get the 10% white highlight and use the account's avatar parts.
    val isOwn = dto.userId == accountUserId
    val backgroundColor = if (isOwn) Color.White.copy(alpha = 0.1f) else Color.Transparent

    // This click lambda reads the parent payload when tapped. If the payload or its contentItemId
    // is null, nothing happens.
    FeedItemBackground(
        color = backgroundColor,
        onClick = {
            (path.value.payload as PathwayEntity?)?.contentItemId?.let(onClick)
        }
    ) {
        // For other users both parts are null here, so the elvis operators in the header fall
        // through to the cohort stats. This gives the same result as the other user items.
        val background = if (isOwn) accountColorPart else null
        val body = if (isOwn) accountBodyPart else null
        // Own items are titled with the "you" string, and others with the member's name or an
        // empty string.
        val user = if (isOwn) stringResource(id = jallalix.android.util.R.string.cohort_feed_item_you) else users[dto.userId]?.name.orEmpty()

        // Arguments are passed by position in declaration order: background, body, title, creation
        // time.
        UserMessageHeader(
            background ?: users[dto.userId]?.avatarBackground,
            body ?: users[dto.userId]?.avatarBody,
            user,
            dto.created,
        )

        Row(
            modifier = Modifier.padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_8)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = jallalix.android.util.R.string.cohort_feed_item_completed_tile),
                    modifier = Modifier.padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                    style = MaterialTheme.calvevanTypography.h4
                )
                // The tile title stays empty until its content data loads. It is tinted with the
                // parent pathway's colour or with the fallback.
                Text(
                    text = tile.value.payload?.title.orEmpty(),
                    color = color,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
            // The tile icon shares the title's colour.
            Icon(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_4))
                    .size(dimensionResource(id = xyz.calvevan.theme.R.dimen.icon_17)),
                painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_feed_message_tile),
                contentDescription = "message",
                tint = color,
            )
        }
    }
}

/**
 * System message from Calvevan, drawn on a card tinted with the theme's primary colour at 20%
 * alpha. No click handler is passed, so the card keeps the no-op default.
 */
@Composable
private fun FeedItemCalvevanMessage(dto: TeamFeedItemCalvevanMessageDto) {
    FeedItemBackground(
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
    ) {
        // A bundled notification icon sits inside a circle of the primary colour, next to a fixed
        // title string.
        SystemMessageHeader(
            color = MaterialTheme.colorScheme.primary,
            image = painterResource(R.drawable.ic_notification_48),
            title = stringResource(R.string.cohort_feed_item_calvevan),
            createdAt = dto.created,
        )
        Row(
            modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The message text takes the free width and is drawn in the primary colour, with the
            // message icon at the end.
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
            Icon(
                painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_feed_message),
                contentDescription = "message",
                modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_17)),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Team message card that uses the team's colour at 20% alpha and the team name as its title. The
 * cohort media, loaded at small size, is the header image when available.
 */
@Composable
private fun FeedItemTeamMessage(
    dto: TeamFeedItemTeamMessageDto,
    cohortColor: Color,
    teamName: String,
    uuid: UUID?,
) {
    // The cached bitmap is requested at small size. Its payload stays null until the image has
    // loaded.
    val payload: ImageBitmap? = rememberCachedImageBitmap(mediaId = uuid, mediaSizeDto = MediaSizeDto.SMALL).value.payload
    // No painter until the team image has been loaded
    val painter = payload?.let { bitmap ->
        remember {
            // The painter wrapping the bitmap is remembered, so it is not rebuilt on every
            // recomposition.
            BitmapPainter(bitmap)
        }
    }
    // The card background, header circle, text and icon all use the team colour, the background at
    // 20% alpha.
    FeedItemBackground(
        color = cohortColor.copy(alpha = 0.2f),
    ) {
        // The team name is used as the header title, and the team image takes the place of the
        // notification icon shown for Calvevan messages.
        SystemMessageHeader(
            color = cohortColor,
            image = painter,
            title = teamName,
            createdAt = dto.created,
        )
        // The layout matches the Calvevan message row, with team colours in place of the primary
        // colour.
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

/**
 * Header for user-authored items: an avatar built from the given parts, a title that takes the
 * free width, and a faded relative timestamp.
 */
@Composable
private fun UserMessageHeader(
    avatarBackground: AvatarProfilePartDto?,
    avatarBody: AvatarProfilePartDto?,
    title: String,
    createdAt: Instant,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both avatar parts are passed to Avatar3 as they are, and either may be null when neither
        // the account nor the cohort stats supplies one.
        Avatar3(
            size = dimensionResource(xyz.calvevan.theme.R.dimen.widget_medium_tiny),
            dtoColor = avatarBackground,
            dto = avatarBody,
        )
        // The title text is weighted so it fills the space between the avatar and the timestamp.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The creation instant is shown as an approximate "ago" string, at 25% alpha of the
        // content colour.
        Text(
            text = rememberApproximateAgo(createdAt),
            style = MaterialTheme.calvevanTypography.h4,
            color = LocalContentColor.current.copy(alpha = 0.25f),
        )
    }
}

/**
 * Header for system and team messages: a coloured circle the same size as a user avatar, with an
 * optional image, then the title and a relative timestamp.
 */
@Composable
private fun SystemMessageHeader(
    color: Color,
    image: Painter?,
    title: String,
    createdAt: Instant,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(xyz.calvevan.theme.R.dimen.widget_medium_tiny))
                .background(color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With a null painter the circle stays a plain filled circle. Otherwise the image
            // fills 70% of the circle and is scaled to fit.
            image?.let { i ->
                Image(
                    painter = i,
                    modifier = Modifier
                        .fillMaxSize(0.7f),
                    contentDescription = "avatar image",
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // The title takes the free width, which pushes the timestamp to the end of the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16)),
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The timestamp is styled the same way as in UserMessageHeader, so both header kinds look
        // consistent.
        Text(
            text = rememberApproximateAgo(createdAt),
            style = MaterialTheme.calvevanTypography.h4,
            color = LocalContentColor.current.copy(alpha = 0.25f),
        )
    }
}

// Full-width rounded card that lays out a feed item's content in a padded column.
@Composable
private fun FeedItemBackground(
    color: Color = Color.Transparent,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The clickable modifier is always applied, with the no-op default when a caller passes no
    // handler. Taps show no ripple or other indication.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutIndication(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = color,
    ) {
        // Content gets 16 horizontal and 16 vertical padding, so even an empty placeholder card
        // keeps a visible height.
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16),
                vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
